/*
 * Connects a WithdrawDepositResultFragment to its layout views and later releases it. bind hands
 * the finder, target and source to an InnerUnbinder, whose constructor fills ten view fields on
 * the target and routes taps on the rl_detailed view to the target's onClick. unbind reverses both
 * steps and may run only once per bind.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class WithdrawDepositResultFragment$$ViewBinder<T extends WithdrawDepositResultFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call yields a new unbinder holding its own listener reference, so each bind needs its
    // own unbind.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawDepositResultFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener installed on this view.
     */
    private View viewRlDetailed;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at bind time when the id is missing from the layout or has
      // another view type, and the quoted text names the field in that failure.
      target.txtStartTime = finder.findRequiredViewAsType(source, R.id.txt_start_time, "field 'txtStartTime'", TextView.class);
      target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_status, "field 'txtStatus'", TextView.class);
      target.txtReason = finder.findRequiredViewAsType(source, R.id.txt_reason, "field 'txtReason'", TextView.class);
      target.txtAccount = finder.findRequiredViewAsType(source, R.id.txt_account, "field 'txtAccount'", TextView.class);
      target.txtMoney = finder.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", TextView.class);
      target.llDetailed = finder.findRequiredViewAsType(source, R.id.llDetailed, "field 'llDetailed'", LinearLayout.class);
      target.llIntoAccountAmount = finder.findRequiredViewAsType(source, R.id.llIntoAccountAmount, "field 'llIntoAccountAmount'", LinearLayout.class);
      target.rlWithdrawDeposit = finder.findRequiredViewAsType(source, R.id.rl_withdraw_deposit, "field 'rlWithdrawDeposit'", RecyclerView.class);
      target.txtServiceCharge = finder.findRequiredViewAsType(source, R.id.txt_service_charge, "field 'txtServiceCharge'", TextView.class);
      target.txtIntoAccountAmount = finder.findRequiredViewAsType(source, R.id.txt_into_account_amount, "field 'txtIntoAccountAmount'", TextView.class);
      viewRlDetailed = finder.findRequiredView(source, R.id.rl_detailed, "method 'onClick'");
      // The debouncing listener drops rapid repeat taps, so a double tap reaches target.onClick
      // only once.
      viewRlDetailed.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Reached by a second unbind, because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtStartTime = null;
      target.txtStatus = null;
      target.txtReason = null;
      target.txtAccount = null;
      target.txtMoney = null;
      target.llDetailed = null;
      target.llIntoAccountAmount = null;
      target.rlWithdrawDeposit = null;
      target.txtServiceCharge = null;
      target.txtIntoAccountAmount = null;

      // Removing the listener drops the anonymous class's reference to the target, so the view no
      // longer holds the fragment.
      viewRlDetailed.setOnClickListener(null);
      viewRlDetailed = null;

      this.target = null;
    }
  }
}
