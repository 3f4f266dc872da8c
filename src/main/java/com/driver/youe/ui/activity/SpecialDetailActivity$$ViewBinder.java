/*
 * Binds the views of SpecialDetailActivity's layout into the activity's package-private fields,
 * wires the back button, and undoes both on request. bind hands all the work to InnerUnbinder. Its
 * constructor looks up each id in the source through the Finder, stores each view on the target,
 * and attaches a click listener to left_iv that forwards to target.OnClick. The returned Unbinder
 * keeps the target and the clicked view so that unbind can null every field, detach the listener
 * and drop the target. unbind may be called only once.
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

@SuppressWarnings("ALL")
public class SpecialDetailActivity$$ViewBinder<T extends SpecialDetailActivity> implements ViewBinder<T> {
  /**
   * Returns the InnerUnbinder directly. Every lookup and the listener registration happen inside
   * its constructor, so a missing view surfaces as an exception from this call.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new SpecialDetailActivity$$ViewBinder.InnerUnbinder(target, finder, source);
  }

  /**
   * Holds what unbind needs: the target whose fields it clears and the single view that received a
   * listener. The type parameter mirrors the outer binder, so the same activity subtype flows
   * through.
   */
  protected static class InnerUnbinder<T extends SpecialDetailActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings have already been
     * released.
     */
    protected T target;

    /**
     * The left_iv view, kept only so that unbind can remove the click listener from it.
     */
    private View view2131296995;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each findRequiredViewAsType call looks up an id in source and casts the view to the given
      // class; in ButterKnife a missing view, or one of another type, raises an exception whose
      // message uses the quoted field description. Several ids differ from their field names:
      // mLlRefundPrice uses ll_return_amount, mTxtWaitFeeTime uses tvt_wait_fee_time, and
      // mRvLongDistance uses an id of the same spelling. Renaming layout ids must therefore follow
      // these exact pairs.
      View view;
      target.mLlStart = finder.findRequiredViewAsType(source, R.id.ll_start, "field 'mLlStart'", LinearLayout.class);
      target.mTxtStartContent = finder.findRequiredViewAsType(source, R.id.txt_start_content, "field 'mTxtStartContent'", TextView.class);
      target.mTxtStartPrice = finder.findRequiredViewAsType(source, R.id.txt_start_price, "field 'mTxtStartPrice'", TextView.class);
      target.mTxtMileage = finder.findRequiredViewAsType(source, R.id.txt_mileage, "field 'mTxtMileage'", TextView.class);
      target.mTxtMileagePrice = finder.findRequiredViewAsType(source, R.id.txt_mileage_price, "field 'mTxtMileagePrice'", TextView.class);
      target.mRvMileage = finder.findRequiredViewAsType(source, R.id.rv_mileage, "field 'mRvMileage'", RecyclerView.class);
      target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_time, "field 'mLlTime'", LinearLayout.class);
      target.mTxtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTxtTime'", TextView.class);
      target.mTxtTimePrice = finder.findRequiredViewAsType(source, R.id.txt_time_price, "field 'mTxtTimePrice'", TextView.class);
      target.mRvTime = finder.findRequiredViewAsType(source, R.id.rv_time, "field 'mRvTime'", RecyclerView.class);
      target.mLlLowSpeed = finder.findRequiredViewAsType(source, R.id.ll_low_speed, "field 'mLlLowSpeed'", LinearLayout.class);
      target.mTxtLowSpeed = finder.findRequiredViewAsType(source, R.id.txt_low_speed, "field 'mTxtLowSpeed'", TextView.class);
      target.mTxtLowSpeedPrice = finder.findRequiredViewAsType(source, R.id.txt_low_speed_price, "field 'mTxtLowSpeedPrice'", TextView.class);
      target.mRvLowSpeed = finder.findRequiredViewAsType(source, R.id.rv_low_speed, "field 'mRvLowSpeed'", RecyclerView.class);
      target.mLlLongDistance = finder.findRequiredViewAsType(source, R.id.ll_long_distance, "field 'mLlLongDistance'", LinearLayout.class);
      target.mTxtLongDistance = finder.findRequiredViewAsType(source, R.id.txt_long_distance, "field 'mTxtLongDistance'", TextView.class);
      target.mTxtLongDistancePrice = finder.findRequiredViewAsType(source, R.id.txt_long_distance_price, "field 'mTxtLongDistancePrice'", TextView.class);
      target.mRvLongDistance = finder.findRequiredViewAsType(source, R.id.mRvLongDistance, "field 'mRvLongDistance'", RecyclerView.class);
      target.mLlSupplement = finder.findRequiredViewAsType(source, R.id.ll_supplement, "field 'mLlSupplement'", LinearLayout.class);
      target.mTxtSupplementPrice = finder.findRequiredViewAsType(source, R.id.txt_supplement_price, "field 'mTxtSupplementPrice'", TextView.class);
      target.llAdditionFee = finder.findRequiredViewAsType(source, R.id.ll_addition_fee, "field 'llAdditionFee'", LinearLayout.class);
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
      target.mLlDisAmountFee = finder.findRequiredViewAsType(source, R.id.ll_dis_amount_fee, "field 'mLlDisAmountFee'", LinearLayout.class);
      target.mTxtDisAmountFee = finder.findRequiredViewAsType(source, R.id.txt_dis_amount_fee, "field 'mTxtDisAmountFee'", TextView.class);
      target.mLlDiscount = finder.findRequiredViewAsType(source, R.id.ll_discount, "field 'mLlDiscount'", LinearLayout.class);
      target.mTxtDiscountPrice = finder.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'mTxtDiscountPrice'", TextView.class);
      target.mLlRefundPrice = finder.findRequiredViewAsType(source, R.id.ll_return_amount, "field 'mLlRefundPrice'", LinearLayout.class);
      target.mTxtRefundAmount = finder.findRequiredViewAsType(source, R.id.txt_return_amount, "field 'mTxtRefundAmount'", TextView.class);
      target.mTxtEstimatedAmount = finder.findRequiredViewAsType(source, R.id.txt_estimated_amount, "field 'mTxtEstimatedAmount'", TextView.class);
      // The back button is looked up as a plain View because only its click matters; the
      // description names the method it drives rather than a field.
      view = finder.findRequiredView(source, R.id.left_iv, "method 'OnClick'");
      view2131296995 = view;
      // DebouncingOnClickListener is ButterKnife's listener that swallows rapid repeat taps, so
      // one press leads to one OnClick call.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view is passed on, which lets OnClick switch on its id.
          target.OnClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied to a local first; the null check below makes a second unbind fail
      // loudly instead of touching state that is already cleared.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every bound field releases the activity's references to the layout views; any
      // activity code that runs after unbind sees null in these fields.
      target.mLlStart = null;
      target.mTxtStartContent = null;
      target.mTxtStartPrice = null;
      target.mTxtMileage = null;
      target.mTxtMileagePrice = null;
      target.mRvMileage = null;
      target.mLlTime = null;
      target.mTxtTime = null;
      target.mTxtTimePrice = null;
      target.mRvTime = null;
      target.mLlLowSpeed = null;
      target.mTxtLowSpeed = null;
      target.mTxtLowSpeedPrice = null;
      target.mRvLowSpeed = null;
      target.mLlLongDistance = null;
      target.mTxtLongDistance = null;
      target.mTxtLongDistancePrice = null;
      target.mRvLongDistance = null;
      target.mLlSupplement = null;
      target.mTxtSupplementPrice = null;
      target.llAdditionFee = null;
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
      target.mLlDisAmountFee = null;
      target.mTxtDisAmountFee = null;
      target.mLlDiscount = null;
      target.mTxtDiscountPrice = null;
      target.mLlRefundPrice = null;
      target.mTxtRefundAmount = null;
      target.mTxtEstimatedAmount = null;

      // Removing the listener drops the view's reference to the anonymous listener, which captured
      // target.
      view2131296995.setOnClickListener(null);
      view2131296995 = null;

      // Clearing target last marks the binder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
