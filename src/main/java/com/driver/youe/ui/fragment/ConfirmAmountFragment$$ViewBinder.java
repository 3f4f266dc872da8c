/*
 * Binds the views of ConfirmAmountFragment's layout into its package-private fields with Butter
 * Knife, and clears them again. bind hands the work to InnerUnbinder. Its constructor looks up
 * each view by id on the given source, and its unbind nulls the same fields. The returned Unbinder
 * must be kept and called once, when the views go away.
 */
package com.driver.youe.ui.fragment;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.slidebutton.SlideButton;

public class ConfirmAmountFragment$$ViewBinder<T extends ConfirmAmountFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The finder and source decide where views are looked up, and the returned object is the
        // only handle that can later clear the bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ConfirmAmountFragment> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Butter Knife's required lookups throw if the id is absent or the view has another
            // type, and the error message names the field given here.
            target.llAmount = finder.findRequiredViewAsType(source, R.id.ll_amount, "field 'llAmount'", LinearLayout.class);
            target.txtAmount = finder.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
            target.editHighwayToll = finder.findRequiredViewAsType(source, R.id.edit_highway_toll, "field 'editHighwayToll'", EditText.class);
            target.editTollCharge = finder.findRequiredViewAsType(source, R.id.edit_toll_charge, "field 'editTollCharge'", EditText.class);
            target.editParkingFee = finder.findRequiredViewAsType(source, R.id.edit_parking_fee, "field 'editParkingFee'", EditText.class);
            target.editOtherFee = finder.findRequiredViewAsType(source, R.id.edit_other_fee, "field 'editOtherFee'", EditText.class);
            target.llAddAmount = finder.findRequiredViewAsType(source, R.id.llAddAmount, "field 'llAddAmount'", LinearLayout.class);
            target.editAddAmount = finder.findRequiredViewAsType(source, R.id.editAddAmount, "field 'editAddAmount'", EditText.class);
            target.llOrderFee = finder.findRequiredViewAsType(source, R.id.llOrderFee, "field 'llOrderFee'", LinearLayout.class);
            target.editOrderFee = finder.findRequiredViewAsType(source, R.id.edit_order_fee, "field 'editOrderFee'", EditText.class);
            target.slideButton = finder.findRequiredViewAsType(source, R.id.slideBtn_confirm_amount, "field 'slideButton'", SlideButton.class);
            // trans_view is a plain View, so no cast type is needed.
            target.trans_view = finder.findRequiredView(source, R.id.trans_view, "field 'trans_view'");
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second call to unbind fails here rather than passing silently, because the first
            // call nulls target at its end.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.llAmount = null;
            target.txtAmount = null;
            target.editHighwayToll = null;
            target.editTollCharge = null;
            target.editParkingFee = null;
            target.editOtherFee = null;
            target.llAddAmount = null;
            target.editAddAmount = null;
            target.llOrderFee = null;
            target.editOrderFee = null;
            target.slideButton = null;
            target.trans_view = null;

            // Dropping the reference lets the fragment be collected and marks this unbinder as
            // spent.
            this.target = null;
        }
    }
}
