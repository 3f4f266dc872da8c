/*
 * Binds the views of the order-detail fragment and wires its two click handlers, then releases
 * them on request. `bind` creates an `InnerUnbinder`, whose constructor finds each view by id in
 * `source`, stores it in the matching fragment field, and attaches listeners. Taps on the amount
 * go to `onClick()`, and taps on the copy button go to `onClick(View)`. Calling `unbind` once
 * clears every field and listener, and a second call throws.
 */
package com.driver.youe.specialtrain.fragment;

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
 * Bound to `SpecialTrianMingXiFragment` or a subclass, so the constructor can write straight into
 * the fragment's package-visible fields.
 */
public class SpecialTrianMingXiFragment$$ViewBinder<T extends SpecialTrianMingXiFragment>
    implements ViewBinder<T> {
  /**
   * Does all the work in the `InnerUnbinder` constructor and returns it, so the caller can later
   * undo exactly these bindings.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the fragment and the two clickable views so that `unbind` can detach the listeners it
   * set.
   */
  protected static class InnerUnbinder<T extends SpecialTrianMingXiFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so `unbind` can remove the click listener. The fragment's own `txtAmount` field is
     * nulled separately.
     */
    private View viewTxtAmount;

    private View viewBtnCopy;

    /**
     * Every lookup is "required": a view missing from the layout makes the `Finder` throw, and the
     * quoted description names the field or method in that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
      // Fetched as a plain `View` first because the same view is both cast into a field and given
      // a listener below.
      viewTxtAmount = finder.findRequiredView(source, R.id.txt_amount, "field 'txtAmount' and method 'onClick'");
      target.txtAmount = finder.castView(viewTxtAmount, R.id.txt_amount, "field 'txtAmount'");
      ((View) viewTxtAmount).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
      target.txtTel = finder.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
      target.txtOrderId = finder.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
      target.txtOrderType = finder.findRequiredViewAsType(source, R.id.txt_content2_order_type, "field 'txtOrderType'", TextView.class);
      target.txtOrderTime = finder.findRequiredViewAsType(source, R.id.txt_content2_order_time, "field 'txtOrderTime'", TextView.class);
      target.llPayTime = finder.findRequiredViewAsType(source, R.id.ll_content2_pay_time, "field 'llPayTime'", LinearLayout.class);
      target.txtPayTime = finder.findRequiredViewAsType(source, R.id.txt_content2_pay_time, "field 'txtPayTime'", TextView.class);
      target.llContent3 = finder.findRequiredViewAsType(source, R.id.ll_content3, "field 'llContent3'", LinearLayout.class);
      target.txtMileage = finder.findRequiredViewAsType(source, R.id.txt_content3_mileage, "field 'txtMileage'", TextView.class);
      target.llContent3Yh = finder.findRequiredViewAsType(source, R.id.ll_content3_yh, "field 'llContent3Yh'", LinearLayout.class);
      target.txtYhAmount = finder.findRequiredViewAsType(source, R.id.txt_content3_yh, "field 'txtYhAmount'", TextView.class);
      target.llContent3Return = finder.findRequiredViewAsType(source, R.id.ll_content3_return, "field 'llContent3Return'", LinearLayout.class);
      target.txtReturnAmount = finder.findRequiredViewAsType(source, R.id.txt_content3_return, "field 'txtReturnAmount'", TextView.class);
      target.txtContent3Amount = finder.findRequiredViewAsType(source, R.id.txt_content3_amount, "field 'txtContent3Amount'", TextView.class);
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
      // The copy button gets no fragment field, only a listener, so the view is held here for
      // `unbind`.
      viewBtnCopy = finder.findRequiredView(source, R.id.btn_copy, "method 'onClick'");
      ((View) viewBtnCopy).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Reverses the constructor: nulls every field it set, then detaches both listeners.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // A null `target` means `unbind` already ran, so repeating it fails here instead of touching
      // cleared views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtStatus = null;
      target.txtAmount = null;
      target.txtTel = null;
      target.txtOrderId = null;
      target.txtOrderType = null;
      target.txtOrderTime = null;
      target.llPayTime = null;
      target.txtPayTime = null;
      target.llContent3 = null;
      target.txtMileage = null;
      target.llContent3Yh = null;
      target.txtYhAmount = null;
      target.llContent3Return = null;
      target.txtReturnAmount = null;
      target.txtContent3Amount = null;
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

      // The anonymous listeners capture the fragment, so they are removed as well as nulled to
      // stop the views keeping it reachable.
      viewTxtAmount.setOnClickListener(null);
      viewTxtAmount = null;
      viewBtnCopy.setOnClickListener(null);
      viewBtnCopy = null;

      // Clearing `target` last is what arms the check at the top for any later call.
      this.target = null;
    }
  }
}
