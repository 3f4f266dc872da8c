/*
 * Connects a TransferDetailActivity to its layout. bind creates an InnerUnbinder whose constructor
 * looks up each view by resource id in source, casts it and stores it in the matching field of the
 * activity, then wires the left_iv view so its clicks call the activity's onClick. The
 * InnerUnbinder keeps the activity and that clicked view until unbind, which nulls every field it
 * set and detaches the listener. The fields are usable only between construction and unbind, and
 * unbind may run only once.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Binder for the activity and its subclasses; it keeps no state of its own, so one instance can
 * bind any number of targets, each getting its own unbinder.
 */
public class TransferDetailActivity$$ViewBinder<T extends TransferDetailActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen inside the InnerUnbinder constructor, so by the time
    // bind returns every field is filled or an exception has already been thrown.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clicked view so unbind can undo exactly what the constructor did;
   * target also records whether the bindings are still live.
   */
  protected static class InnerUnbinder<T extends TransferDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached below; it is null after unbind.
     */
    private View view2131296995;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required: if source has no view with that id, or the view is not of the
      // given class, Finder throws and the quoted field name appears in the message, so a layout
      // change that drops or retypes one of these views fails here at bind time rather than later.
      target.mLlStart = finder.findRequiredViewAsType(source, R.id.ll_start, "field 'mLlStart'", LinearLayout.class);
      target.mTxtStartContent = finder.findRequiredViewAsType(source, R.id.txt_start_content, "field 'mTxtStartContent'", TextView.class);
      target.mTxtStartPrice = finder.findRequiredViewAsType(source, R.id.txt_start_price, "field 'mTxtStartPrice'", TextView.class);
      target.mTxtMileage = finder.findRequiredViewAsType(source, R.id.txt_mileage, "field 'mTxtMileage'", TextView.class);
      target.mTxtMileagePrice = finder.findRequiredViewAsType(source, R.id.txt_mileage_price, "field 'mTxtMileagePrice'", TextView.class);
      target.mRvMileage = finder.findRequiredViewAsType(source, R.id.rv_mileage, "field 'mRvMileage'", RecyclerView.class);
      target.mTxtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
      target.mTxtTimePrice = finder.findRequiredViewAsType(source, R.id.txt_time_price, "field 'mTxtTimePrice'", TextView.class);
      target.mRvTime = finder.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
      target.mLlLongDistance = finder.findRequiredViewAsType(source, R.id.ll_long_distance, "field 'mLlLongDistance'", LinearLayout.class);
      target.mTxtLongDistance = finder.findRequiredViewAsType(source, R.id.txt_long_distance, "field 'mTxtLongDistance'", TextView.class);
      target.mTxtLongDistancePrice = finder.findRequiredViewAsType(source, R.id.txt_long_distance_price, "field 'mTxtLongDistancePrice'", TextView.class);
      target.mRvLongDistance = finder.findRequiredViewAsType(source, R.id.mRvLongDistance, "field 'mRvLongDistance'", RecyclerView.class);
      target.mLlOtherCity = finder.findRequiredViewAsType(source, R.id.ll_other_city, "field 'mLlOtherCity'", LinearLayout.class);
      target.mTxtOtherCity = finder.findRequiredViewAsType(source, R.id.txt_other_city, "field 'mTxtOtherCity'", TextView.class);
      target.mTxtOtherCityPrice = finder.findRequiredViewAsType(source, R.id.txt_other_city_price, "field 'mTxtOtherCityPrice'", TextView.class);
      target.mRvOtherCity = finder.findRequiredViewAsType(source, R.id.mRvOtherCity, "field 'mRvOtherCity'", RecyclerView.class);
      target.mLlSupplement = finder.findRequiredViewAsType(source, R.id.ll_supplement, "field 'mLlSupplement'", LinearLayout.class);
      target.mTxtSupplementPrice = finder.findRequiredViewAsType(source, R.id.txt_supplement_price, "field 'mTxtSupplementPrice'", TextView.class);
      target.mLlWaitFee = finder.findRequiredViewAsType(source, R.id.ll_wait_fee, "field 'mLlWaitFee'", LinearLayout.class);
      target.mTxtWaitFeeTime = finder.findRequiredViewAsType(source, R.id.tvt_wait_fee_time, "field 'mTxtWaitFeeTime'", TextView.class);
      target.mTxtWaitFee = finder.findRequiredViewAsType(source, R.id.txt_wait_fee, "field 'mTxtWaitFee'", TextView.class);
      target.mLlHighFee = finder.findRequiredViewAsType(source, R.id.ll_high_fee, "field 'mLlHighFee'", LinearLayout.class);
      target.mTxtHighFee = finder.findRequiredViewAsType(source, R.id.txt_high_fee, "field 'mTxtHighFee'", TextView.class);
      target.mLlRoadFee = finder.findRequiredViewAsType(source, R.id.ll_road_fee, "field 'mLlRoadFee'", LinearLayout.class);
      target.mTxtRoadFee = finder.findRequiredViewAsType(source, R.id.txt_road_fee, "field 'mTxtRoadFee'", TextView.class);
      target.mLlParkFee = finder.findRequiredViewAsType(source, R.id.ll_park_fee, "field 'mLlParkFee'", LinearLayout.class);
      target.mTxtParkFee = finder.findRequiredViewAsType(source, R.id.txt_park_fee, "field 'mTxtParkFee'", TextView.class);
      target.mLlOtherFee = finder.findRequiredViewAsType(source, R.id.ll_other_fee, "field 'mLlOtherFee'", LinearLayout.class);
      target.mTxtOtherFee = finder.findRequiredViewAsType(source, R.id.txt_other_fee, "field 'mTxtOtherFee'", TextView.class);
      target.mLlDiscount = finder.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
      target.mTxtDiscountPrice = finder.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'mTxtDiscountPrice'", TextView.class);
      target.mTxtEstimatedAmount = finder.findRequiredViewAsType(source, R.id.txt_estimated_amount, "field 'mTxtEstimatedAmount'", TextView.class);
      target.llReturnAmount = finder.findRequiredViewAsType(source, R.id.ll_return_amount, "field 'llReturnAmount'", LinearLayout.class);
      target.mTxtRefundAmount = finder.findRequiredViewAsType(source, R.id.txt_return_amount, "field 'mTxtRefundAmount'", TextView.class);
      // The description names the method rather than a field because this view is only needed to
      // deliver clicks and is not stored on the activity.
      view2131296995 = finder.findRequiredView(source, R.id.left_iv, "method 'onClick'");
      // DebouncingOnClickListener drops further clicks that arrive before it re-enables, so a fast
      // double tap on left_iv reaches onClick once.
      view2131296995.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because target is set to null at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these fields lets the views be collected along with the layout; activity code
      // that touches them afterwards sees null.
      target.mLlStart = null;
      target.mTxtStartContent = null;
      target.mTxtStartPrice = null;
      target.mTxtMileage = null;
      target.mTxtMileagePrice = null;
      target.mRvMileage = null;
      target.mTxtTime = null;
      target.mTxtTimePrice = null;
      target.mRvTime = null;
      target.mLlLongDistance = null;
      target.mTxtLongDistance = null;
      target.mTxtLongDistancePrice = null;
      target.mRvLongDistance = null;
      target.mLlOtherCity = null;
      target.mTxtOtherCity = null;
      target.mTxtOtherCityPrice = null;
      target.mRvOtherCity = null;
      target.mLlSupplement = null;
      target.mTxtSupplementPrice = null;
      target.mLlWaitFee = null;
      target.mTxtWaitFeeTime = null;
      target.mTxtWaitFee = null;
      target.mLlHighFee = null;
      target.mTxtHighFee = null;
      target.mLlRoadFee = null;
      target.mTxtRoadFee = null;
      target.mLlParkFee = null;
      target.mTxtParkFee = null;
      target.mLlOtherFee = null;
      target.mTxtOtherFee = null;
      target.mLlDiscount = null;
      target.mTxtDiscountPrice = null;
      target.mTxtEstimatedAmount = null;
      target.llReturnAmount = null;
      target.mTxtRefundAmount = null;

      // The listener is removed before the reference is dropped, because the anonymous listener
      // holds the target and would otherwise keep the activity reachable through the view.
      view2131296995.setOnClickListener(null);
      view2131296995 = null;

      this.target = null;
    }
  }
}
