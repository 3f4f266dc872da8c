/*
 * Looks up the fragment's views in the layout reached through `source`, stores them in the
 * fragment's package-visible fields, and attaches click listeners to the amount text and the copy
 * button. Both listeners forward to the fragment's `onClick`. `bind` does all of the work by
 * constructing an `InnerUnbinder`, whose constructor performs every lookup. `unbind` later
 * reverses it: it nulls each field, detaches both listeners and drops the target. Every lookup is
 * a required one, so a layout missing any of these ids fails during binding with a message that
 * names the field.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * Binder for `MingXiFragment` and its subclasses; the fragment reaches it through
 * `ButterKnife.bind(this, v)` in `onCreateView`.
 */
public class MingXiFragment$$ViewBinder<T extends MingXiFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned object is already fully bound, because the constructor does the binding; keep
    // it only to call `unbind`.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the target plus the two clickable views, so that `unbind` can later detach their
   * listeners.
   */
  protected static class InnerUnbinder<T extends MingXiFragment> implements Unbinder {
    protected T target;

    /**
     * Kept separately because `target.txtTopAmount` is nulled in `unbind` before the listener is
     * removed.
     */
    private View txtAmountView;

    /**
     * The copy button has no field on the fragment, so this reference is the only handle for
     * removing its listener.
     */
    private View btnCopyView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
      // A single lookup serves both the field and the click binding, which is why the error
      // message names both uses.
      view = finder.findRequiredView(source, R.id.txt_amount, "field 'txtTopAmount' and method 'onClick'");
      target.txtTopAmount = (TextView) finder.castView(view, R.id.txt_amount, "field 'txtTopAmount'");
      txtAmountView = view;
      // The debouncing listener filters out rapid repeated taps before `doClick` runs, so a double
      // tap does not start two price requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          // The fragment's `onClick` switches on the view id to decide between fetching the price
          // detail and copying the order id.
          target.onClick(v);
        }
      });
      target.txtTel = finder.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
      target.txtOrderId = finder.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
      target.txtOrderType = finder.findRequiredViewAsType(source, R.id.txt_content2_order_type, "field 'txtOrderType'", TextView.class);
      target.txtOrderTime = finder.findRequiredViewAsType(source, R.id.txt_content2_order_time, "field 'txtOrderTime'", TextView.class);
      target.txtPayTime = finder.findRequiredViewAsType(source, R.id.txt_content2_pay_time, "field 'txtPayTime'", TextView.class);
      target.llTransferType = finder.findRequiredViewAsType(source, R.id.ll_transfer_type, "field 'llTransferType'", LinearLayout.class);
      target.llPreAmount = finder.findRequiredViewAsType(source, R.id.ll_pre_amount, "field 'llPreAmount'", LinearLayout.class);
      target.tvPreAmount = finder.findRequiredViewAsType(source, R.id.txt_pre_amount, "field 'tvPreAmount'", TextView.class);
      target.llWaitFee = finder.findRequiredViewAsType(source, R.id.ll_wait_fee, "field 'llWaitFee'", LinearLayout.class);
      target.tvWaitFee = finder.findRequiredViewAsType(source, R.id.txt_wait_fee, "field 'tvWaitFee'", TextView.class);
      target.llContent2Return = finder.findRequiredViewAsType(source, R.id.ll_content2_return, "field 'llContent2Return'", LinearLayout.class);
      target.txtContent2Return = finder.findRequiredViewAsType(source, R.id.txt_content2_return, "field 'txtContent2Return'", TextView.class);
      target.llContent3 = finder.findRequiredViewAsType(source, R.id.ll_content3, "field 'llContent3'", LinearLayout.class);
      target.llAllAmount = finder.findRequiredViewAsType(source, R.id.ll_content3_all_amount, "field 'llAllAmount'", LinearLayout.class);
      target.txtAllAmount = finder.findRequiredViewAsType(source, R.id.txt_content3_all_amount, "field 'txtAllAmount'", TextView.class);
      target.txtMileage = finder.findRequiredViewAsType(source, R.id.txt_content3_mileage, "field 'txtMileage'", TextView.class);
      target.llContent3Yh = finder.findRequiredViewAsType(source, R.id.ll_content3_yh, "field 'llContent3Yh'", LinearLayout.class);
      target.txtYhAmount = finder.findRequiredViewAsType(source, R.id.txt_content3_yh, "field 'txtYhAmount'", TextView.class);
      target.llContent3Return = finder.findRequiredViewAsType(source, R.id.ll_content3_return, "field 'llContent3Return'", LinearLayout.class);
      target.txtReturnAmount = finder.findRequiredViewAsType(source, R.id.txt_content3_return, "field 'txtReturnAmount'", TextView.class);
      target.txtAmount = finder.findRequiredViewAsType(source, R.id.txt_content3_amount, "field 'txtAmount'", TextView.class);
      target.llHighFee = finder.findRequiredViewAsType(source, R.id.ll_content3_high_fee, "field 'llHighFee'", LinearLayout.class);
      target.txtHighFee = finder.findRequiredViewAsType(source, R.id.txt_content3_high_fee, "field 'txtHighFee'", TextView.class);
      target.llRoadBridgeFee = finder.findRequiredViewAsType(source, R.id.ll_content3_road_bridge_fee, "field 'llRoadBridgeFee'", LinearLayout.class);
      target.txtRoadBridgeFee = finder.findRequiredViewAsType(source, R.id.txt_content3_road_bridge_fee, "field 'txtRoadBridgeFee'", TextView.class);
      target.llParkFee = finder.findRequiredViewAsType(source, R.id.ll_content3_park_fee, "field 'llParkFee'", LinearLayout.class);
      target.txtParkFee = finder.findRequiredViewAsType(source, R.id.txt_content3_park_fee, "field 'txtParkFee'", TextView.class);
      target.llOtherFee = finder.findRequiredViewAsType(source, R.id.ll_content3_other_fee, "field 'llOtherFee'", LinearLayout.class);
      target.txtOtherFee = finder.findRequiredViewAsType(source, R.id.txt_content3_other_fee, "field 'txtOtherFee'", TextView.class);
      // This container is what the fragment returns from `getLoadingTargetView`.
      target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", AutoRelativeLayout.class);
      target.tvUp = finder.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
      target.tvDown = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
      // Bound only for its click, with no field assignment.
      view = finder.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
      btnCopyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v) {
          // Goes through the same `onClick` as the amount view; the `R.id.btn_copy` case copies
          // the order id.
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call to `unbind` lands here, because the first call sets `this.target` to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtStatus = null;
      target.txtTopAmount = null;
      target.txtTel = null;
      target.txtOrderId = null;
      target.txtOrderType = null;
      target.txtOrderTime = null;
      target.txtPayTime = null;
      target.llTransferType = null;
      target.llPreAmount = null;
      target.tvPreAmount = null;
      target.llWaitFee = null;
      target.tvWaitFee = null;
      target.llContent2Return = null;
      target.txtContent2Return = null;
      target.llContent3 = null;
      target.llAllAmount = null;
      target.txtAllAmount = null;
      target.txtMileage = null;
      target.llContent3Yh = null;
      target.txtYhAmount = null;
      target.llContent3Return = null;
      target.txtReturnAmount = null;
      target.txtAmount = null;
      target.llHighFee = null;
      target.txtHighFee = null;
      target.llRoadBridgeFee = null;
      target.txtRoadBridgeFee = null;
      target.llParkFee = null;
      target.txtParkFee = null;
      target.llOtherFee = null;
      target.txtOtherFee = null;
      target.view = null;
      target.tvUp = null;
      target.tvDown = null;

      // Listeners are removed through the saved views rather than the target's fields, which are
      // already null at this point.
      txtAmountView.setOnClickListener(null);
      txtAmountView = null;
      btnCopyView.setOnClickListener(null);
      btnCopyView = null;

      // Clearing the target makes any later `unbind` throw instead of silently repeating.
      this.target = null;
    }
  }
}
