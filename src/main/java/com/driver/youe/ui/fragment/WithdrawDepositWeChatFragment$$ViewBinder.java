/*
 * Binds the withdraw fragment's views and click handlers from a layout source, and releases them
 * again. bind passes the target, finder and source to InnerUnbinder. Its constructor looks up each
 * required view by id, casts it and stores it in the fragment field. It also connects the account
 * text and the withdraw button to the fragment's onClick. The returned Unbinder keeps those two
 * clickable views so that unbind can detach their listeners. unbind may run only once per bind.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

@SuppressWarnings("unchecked")
public class WithdrawDepositWeChatFragment$$ViewBinder<T extends WithdrawDepositWeChatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) { return new com.driver.youe.ui.fragment.WithdrawDepositWeChatFragment$$ViewBinder.InnerUnbinder<>(target, finder, source); }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.WithdrawDepositWeChatFragment> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected and rejected.
     */
    protected T target;

    /**
     * Kept so unbind can remove the account view's click listener, because the fragment's own
     * field is already null by that point.
     */
    private View view2131297844;

    private View view2131296481;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtRemind = finder.findRequiredViewAsType(source, R.id.txt_remind, "field 'txtRemind'", TextView.class);
      target.tvWithdrawDepositType = finder.findRequiredViewAsType(source, R.id.tvWithdrawDepositType, "field 'tvWithdrawDepositType'", TextView.class);
      // One lookup serves both the field cast and the listener; a missing view fails here, and the
      // message names both the field and the method.
      view = finder.findRequiredView(source, R.id.tvWeChatAccount, "field 'tvWeChatAccount' and method 'onClick'");
      target.tvWeChatAccount = (TextView) finder.castView(view, R.id.tvWeChatAccount, "field 'tvWeChatAccount'");
      view2131297844 = view;
      // Debouncing drops rapid repeat taps, so one tap starts only one bind flow or withdraw flow.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tvCanWDAmount = finder.findRequiredViewAsType(source, R.id.txt_can_money, "field 'tvCanWDAmount'", TextView.class);
      target.editAmount = finder.findRequiredViewAsType(source, R.id.edit_choose_money, "field 'editAmount'", EditText.class);
      view = finder.findRequiredView(source, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit' and method 'onClick'");
      target.btnWithdrawDeposit = (Button) finder.castView(view, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit'");
      view2131296481 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.txtRemind2 = finder.findRequiredViewAsType(source, R.id.txt_remind2, "field 'txtRemind2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtRemind = null;
      target.tvWithdrawDepositType = null;
      target.tvWeChatAccount = null;
      target.tvCanWDAmount = null;
      target.editAmount = null;
      target.btnWithdrawDeposit = null;
      target.txtRemind2 = null;

      view2131297844.setOnClickListener(null);
      view2131297844 = null;
      view2131296481.setOnClickListener(null);
      view2131296481 = null;

      this.target = null;
    }
  }
}
