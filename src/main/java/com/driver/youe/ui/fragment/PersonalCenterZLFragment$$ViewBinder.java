/*
 * Binds PersonalCenterZLFragment's view fields and two click handlers to views found in a source,
 * and undoes that on unbind. bind passes everything to InnerUnbinder. Its constructor looks up
 * each required view, stores it on the target, and attaches debounced listeners to the right_tv
 * and uploadimg views. unbind clears those fields and listeners. The target's fields must stay
 * reachable from this package for these assignments, and each bind allows exactly one unbind.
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

public class PersonalCenterZLFragment$$ViewBinder<T extends PersonalCenterZLFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so unbind can detach their listeners. The target
   * is nulled at the end of unbind, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends PersonalCenterZLFragment> implements Unbinder {
    protected T target;

    private View rightTvView;

    private View uploadimgView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType throws when the id is absent or the view has another type, and
      // the quoted text names the field in that error. The header field comes from img_photo and
      // mIvCode from code.
      target.edt_name = finder.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
      target.edt_sex = finder.findRequiredViewAsType(source, R.id.edt_sex, "field 'edt_sex'", EditText.class);
      target.edt_identify_number = finder.findRequiredViewAsType(source, R.id.edt_identify_number, "field 'edt_identify_number'", EditText.class);
      target.tv_licenseing_date = finder.findRequiredViewAsType(source, R.id.tv_licenseing_date, "field 'tv_licenseing_date'", TextView.class);
      target.header = finder.findRequiredViewAsType(source, R.id.img_photo, "field 'header'", ImageView.class);
      target.mTxtCompany = finder.findRequiredViewAsType(source, R.id.txt_company, "field 'mTxtCompany'", TextView.class);
      target.mIvCode = finder.findRequiredViewAsType(source, R.id.code, "field 'mIvCode'", ImageView.class);
      view = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      rightTvView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Calls the fragment's no-argument onClick, not its View.OnClickListener override, which
          // has an empty body.
          target.onClick();
        }
      });
      view = finder.findRequiredView(source, R.id.uploadimg, "method 'changeImg'");
      uploadimgView = view;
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
      // A second unbind fails here instead of touching fields that were already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.edt_name = null;
      target.edt_sex = null;
      target.edt_identify_number = null;
      target.tv_licenseing_date = null;
      target.header = null;
      target.mTxtCompany = null;
      target.mIvCode = null;

      rightTvView.setOnClickListener(null);
      rightTvView = null;
      uploadimgView.setOnClickListener(null);
      uploadimgView = null;

      this.target = null;
    }
  }
}
