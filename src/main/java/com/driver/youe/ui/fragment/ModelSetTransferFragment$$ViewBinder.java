/*
 * Connects a ModelSetTransferFragment to its layout. The inner unbinder's constructor looks up
 * each view by resource id in the given source and stores it in the fragment's package-visible
 * fields. It also attaches a debounced click listener to nine views, and every one of them
 * forwards to the fragment's single onViewClicked handler. Those nine views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind reverses all of
 * this: it nulls every fragment field, clears each listener and drops the target, so the fragment
 * must not use these fields after it runs.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Entry point that the binding library calls with a finder able to search the source. It holds no
 * state and returns a fresh unbinder on each call, so each bind must be paired with the unbind of
 * the unbinder it returned.
 */
public class ModelSetTransferFragment$$ViewBinder<T extends ModelSetTransferFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ModelSetTransferFragment> implements Unbinder {
    protected T target;

    private View view2131296912;

    private View view2131296911;

    private View view2131296937;

    private View view2131296936;

    private View view2131297185;

    private View view2131297184;

    private View view2131297130;

    private View view2131297129;

    private View view2131296442;

    /**
     * Every lookup uses a required variant, which throws when an id is absent from the layout, so
     * each id here must exist in the inflated layout. The quoted description strings only feed
     * that error message. Each listener captures the final target parameter, not this.target.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.cbJTime = finder.findRequiredViewAsType(source, R.id.cb_j_time, "field 'cbJTime'", CheckBox.class);
      target.cbSTime = finder.findRequiredViewAsType(source, R.id.cb_s_time, "field 'cbSTime'", CheckBox.class);
      target.llJContent = finder.findRequiredViewAsType(source, R.id.ll_j_content, "field 'llJContent'", LinearLayout.class);
      target.txtJStartTime = finder.findRequiredViewAsType(source, R.id.txt_j_start_time, "field 'txtJStartTime'", TextView.class);
      target.txtJEndTime = finder.findRequiredViewAsType(source, R.id.txt_j_end_time, "field 'txtJEndTime'", TextView.class);
      // A view that is both a field and a click target is looked up once as a plain View. It is
      // kept so its listener can be removed later, then cast to ImageView for the fragment field;
      // castView reports the field name if the view has another type.
      view = finder.findRequiredView(source, R.id.iv_j_start_clear, "field 'ivJStartClear' and method 'onViewClicked'");
      target.ivJStartClear = (ImageView) finder.castView(view, R.id.iv_j_start_clear, "field 'ivJStartClear'");
      view2131296912 = view;
      // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
      // tap on a clear icon or on the confirm button yields one onViewClicked call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_j_end_clear, "field 'ivJEndClear' and method 'onViewClicked'");
      target.ivJEndClear = (ImageView) finder.castView(view, R.id.iv_j_end_clear, "field 'ivJEndClear'");
      view2131296911 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llSContent = finder.findRequiredViewAsType(source, R.id.ll_s_content, "field 'llSContent'", LinearLayout.class);
      target.txtSStartTime = finder.findRequiredViewAsType(source, R.id.txt_s_start_time, "field 'txtSStartTime'", TextView.class);
      target.txtSEndTime = finder.findRequiredViewAsType(source, R.id.txt_s_end_time, "field 'txtSEndTime'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_s_start_clear, "field 'ivSStartClear' and method 'onViewClicked'");
      target.ivSStartClear = (ImageView) finder.castView(view, R.id.iv_s_start_clear, "field 'ivSStartClear'");
      view2131296937 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_s_end_clear, "field 'ivSEndClear' and method 'onViewClicked'");
      target.ivSEndClear = (ImageView) finder.castView(view, R.id.iv_s_end_clear, "field 'ivSEndClear'");
      view2131296936 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.popupShowBg = finder.findRequiredView(source, R.id.showPopupBgView, "field 'popupShowBg'");
      target.llDownRide = finder.findRequiredViewAsType(source, R.id.layout_down_ride, "field 'llDownRide'", LinearLayout.class);
      target.txtRideType = finder.findRequiredViewAsType(source, R.id.tvRideType, "field 'txtRideType'", TextView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.gvRide, "field 'gridView'", GridView.class);
      // The four time rows and the confirm button are bound only for their click listener. The
      // fragment has no field for them, so the stored view field is the only reference unbind has
      // to detach each listener.
      view = finder.findRequiredView(source, R.id.ll_s_start_time, "method 'onViewClicked'");
      view2131297185 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_s_end_time, "method 'onViewClicked'");
      view2131297184 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_j_start_time, "method 'onViewClicked'");
      view2131297130 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_j_end_time, "method 'onViewClicked'");
      view2131297129 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
      view2131296442 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Reading target into a local and checking it makes unbind one-shot: a second call finds
      // this.target already null and throws instead of touching the cleared view fields below.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbJTime = null;
      target.cbSTime = null;
      target.llJContent = null;
      target.txtJStartTime = null;
      target.txtJEndTime = null;
      target.ivJStartClear = null;
      target.ivJEndClear = null;
      target.llSContent = null;
      target.txtSStartTime = null;
      target.txtSEndTime = null;
      target.ivSStartClear = null;
      target.ivSEndClear = null;
      target.popupShowBg = null;
      target.llDownRide = null;
      target.txtRideType = null;
      target.gridView = null;

      // Each stored view has its listener set to null before the reference is dropped; otherwise
      // the anonymous listeners would keep the fragment reachable through the view.
      view2131296912.setOnClickListener(null);
      view2131296912 = null;
      view2131296911.setOnClickListener(null);
      view2131296911 = null;
      view2131296937.setOnClickListener(null);
      view2131296937 = null;
      view2131296936.setOnClickListener(null);
      view2131296936 = null;
      view2131297185.setOnClickListener(null);
      view2131297185 = null;
      view2131297184.setOnClickListener(null);
      view2131297184 = null;
      view2131297130.setOnClickListener(null);
      view2131297130 = null;
      view2131297129.setOnClickListener(null);
      view2131297129 = null;
      view2131296442.setOnClickListener(null);
      view2131296442 = null;

      // Clearing target last is what makes the already-cleared check at the top of unbind trip on
      // any later call.
      this.target = null;
    }
  }
}
