/*
 * Binds the layout views of PersonalCenterEditFragment to its package-private fields, wires their
 * click handlers, and undoes both on unbind. bind only creates an InnerUnbinder, and that object's
 * constructor does every lookup through the Finder against source. Four clickable views route to
 * target.onClick, and the uploadimg view routes to target.changeImg. The unbinder keeps the target
 * and each clicked view so that unbind can null the fields and detach the listeners. It can be
 * unbound only once.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Entry point used by ButterKnife.bind; all work happens in the InnerUnbinder constructor, so the
 * returned object is the only handle for undoing the bindings.
 */
public class PersonalCenterEditFragment$$ViewBinder<T extends PersonalCenterEditFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PersonalCenterEditFragment> implements Unbinder {
    protected T target;

    /**
     * Each viewNNN field keeps a clicked view so unbind can remove its listener; this one holds
     * the view found at R.id.tv_licenseing_date.
     */
    private View view2131297932;

    private View view2131297993;

    private View view2131297337;

    private View view2131297374;

    private View view2131298367;

    /**
     * Every lookup is a required one, so a layout missing any of these ids fails here rather than
     * leaving a null field, and the description strings name the field or method in that failure.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.edt_name = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
      target.header = finder.findRequiredViewAsType(source, R.id.img_photo, "field 'header'", ImageView.class);
      target.imgPhotoGo = finder.findRequiredViewAsType(source, R.id.img_photo_go, "field 'imgPhotoGo'", ImageView.class);
      target.edtIdentifyNumber = finder.findRequiredViewAsType(source, R.id.edt_identify_number, "field 'edtIdentifyNumber'", EditText.class);
      view = finder.findRequiredView(source, R.id.tv_licenseing_date, "field 'tvLicenseingDate' and method 'onClick'");
      target.tvLicenseingDate = finder.castView(view, R.id.tv_licenseing_date, "field 'tvLicenseingDate'");
      view2131297932 = view;
      // DebouncingOnClickListener drops a click that arrives right after another one, so a quick
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.tvConpany = finder.findRequiredViewAsType(source, R.id.tv_conpany, "field 'tvConpany'", TextView.class);
      view = finder.findRequiredView(source, R.id.tv_service_route, "field 'tvServiceRoute' and method 'onClick'");
      target.tvServiceRoute = finder.castView(view, R.id.tv_service_route, "field 'tvServiceRoute'");
      view2131297993 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.trans_view = finder.findRequiredView(source, R.id.trans_view, "field 'trans_view'");
      view = finder.findRequiredView(source, R.id.nan, "field 'nan' and method 'onClick'");
      target.nan = finder.castView(view, R.id.nan, "field 'nan'");
      view2131297337 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.nv, "field 'nv' and method 'onClick'");
      target.nv = finder.castView(view, R.id.nv, "field 'nv'");
      view2131297374 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // uploadimg has no field on the target; the view is kept here only so that unbind can detach
      // its listener.
      view = finder.findRequiredView(source, R.id.uploadimg, "method 'changeImg'");
      view2131298367 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.changeImg(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing, because the first one sets
      // this.target to null at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edt_name = null;
      target.header = null;
      target.imgPhotoGo = null;
      target.edtIdentifyNumber = null;
      target.tvLicenseingDate = null;
      target.tvConpany = null;
      target.tvServiceRoute = null;
      target.trans_view = null;
      target.nan = null;
      target.nv = null;

      // Detaching the listeners stops the views from holding the anonymous classes, each of which
      // captures target.
      view2131297932.setOnClickListener(null);
      view2131297932 = null;
      view2131297993.setOnClickListener(null);
      view2131297993 = null;
      view2131297337.setOnClickListener(null);
      view2131297337 = null;
      view2131297374.setOnClickListener(null);
      view2131297374 = null;
      view2131298367.setOnClickListener(null);
      view2131298367 = null;

      this.target = null;
    }
  }
}
