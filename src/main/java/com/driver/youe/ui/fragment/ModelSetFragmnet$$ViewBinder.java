/*
 * Connects ModelSetFragmnet's view fields to views found by id in the bound source, and sends taps
 * on five views to the fragment's one onViewClicked method. bind only creates an InnerUnbinder,
 * whose constructor does every lookup and attaches every listener. unbind reverses that work: it
 * nulls the fragment's view fields and detaches the listeners. The five clickable views are also
 * kept in fields here, because unbind needs them to remove their listeners.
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

public class ModelSetFragmnet$$ViewBinder<T extends ModelSetFragmnet> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the five clickable views between binding and unbinding; each instance can
   * be unbound once.
   */
  protected static class InnerUnbinder<T extends ModelSetFragmnet> implements Unbinder {
    protected T target;

    private View view2131296945;

    private View view2131296899;

    private View view2131297197;

    private View view2131297093;

    private View view2131296442;

    /**
     * Runs all lookups in one pass; the target's view fields are usable only after this
     * constructor returns.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.cbRealTime = finder.findRequiredViewAsType(source, R.id.cb_real_time, "field 'cbRealTime'", CheckBox.class);
      target.cbReservation = finder.findRequiredViewAsType(source, R.id.cb_reservation, "field 'cbReservation'", CheckBox.class);
      target.txtStartTime = finder.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
      target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
      // The start-clear view is both a fragment field and a click source, so it is looked up once
      // as a plain View, kept here for unbind, and then cast for the field.
      view2131296945 = finder.findRequiredView(source, R.id.iv_start_clear, "field 'ivStartClear' and method 'onViewClicked'");
      target.ivStartClear = finder.castView(view2131296945, R.id.iv_start_clear, "field 'ivStartClear'");
      // Every listener here forwards the tapped view to the same onViewClicked, which tells the
      // views apart by id; DebouncingOnClickListener drops a repeat tap that arrives before the
      // previous one has been handled.
      view2131296945.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296899 = finder.findRequiredView(source, R.id.iv_end_clear, "field 'ivEndClear' and method 'onViewClicked'");
      target.ivEndClear = finder.castView(view2131296899, R.id.iv_end_clear, "field 'ivEndClear'");
      view2131296899.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      target.llReservationContent = finder.findRequiredViewAsType(source, R.id.ll_reservation_content, "field 'llReservationContent'", LinearLayout.class);
      // popupShowBg is found as a plain View, so no cast is applied.
      target.popupShowBg = finder.findRequiredView(source, R.id.showPopupBgView, "field 'popupShowBg'");
      target.llDownRide = finder.findRequiredViewAsType(source, R.id.layout_down_ride, "field 'llDownRide'", LinearLayout.class);
      target.txtRideType = finder.findRequiredViewAsType(source, R.id.tvRideType, "field 'txtRideType'", TextView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.gvRide, "field 'gridView'", GridView.class);
      // The start-time row, the end-time row and the confirm button have no field on the fragment;
      // they are held only in this class so unbind can detach their listeners.
      view2131297197 = finder.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
      view2131297197.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131297093 = finder.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
      view2131297093.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view2131296442 = finder.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
      view2131296442.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is nulled at the end of unbind, so a second call reaches this check and throws
      // instead of running again.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.cbRealTime = null;
      target.cbReservation = null;
      target.txtStartTime = null;
      target.txtEndTime = null;
      target.ivStartClear = null;
      target.ivEndClear = null;
      target.llReservationContent = null;
      target.popupShowBg = null;
      target.llDownRide = null;
      target.txtRideType = null;
      target.gridView = null;

      // Each listener captures the target, so clearing the listeners stops the views from keeping
      // the fragment reachable after unbinding.
      view2131296945.setOnClickListener(null);
      view2131296945 = null;
      view2131296899.setOnClickListener(null);
      view2131296899 = null;
      view2131297197.setOnClickListener(null);
      view2131297197 = null;
      view2131297093.setOnClickListener(null);
      view2131297093 = null;
      view2131296442.setOnClickListener(null);
      view2131296442 = null;

      this.target = null;
    }
  }
}
