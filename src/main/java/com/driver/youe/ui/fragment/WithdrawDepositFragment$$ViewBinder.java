/*
 * Looks up each view the withdraw screen needs in the given source by resource id and stores it in
 * the matching fragment field. It also attaches a debouncing click listener to the add-card image
 * and the withdraw button, and each listener forwards to the fragment's onClick. bind creates one
 * InnerUnbinder, which does every lookup in its constructor. A later unbind on it nulls those
 * fields, detaches both listeners, and makes a second unbind throw.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * Entry point for the binding; each bind call returns a fresh unbinder tied to one target.
 */
public class WithdrawDepositFragment$$ViewBinder<T extends WithdrawDepositFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so that unbind can still reach them after the
   * constructor's lookups.
   */
  protected static class InnerUnbinder<T extends WithdrawDepositFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the click listener set on this view.
     */
    private View ivAddCardView;

    private View btnWithdrawDepositView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtRemind = finder.findRequiredViewAsType(source, R.id.txt_remind, "field 'txtRemind'", TextView.class);
      // One lookup serves both the field and the click listener, so the description names both
      // uses in case the view is missing.
      view = finder.findRequiredView(source, R.id.iv_add_card, "field 'ivAddCard' and method 'onClick'");
      target.ivAddCard = (ImageView) finder.castView(view, R.id.iv_add_card, "field 'ivAddCard'");
      ivAddCardView = view;
      // The debouncing listener drops a click that comes too soon after the previous one, before
      // it reaches the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.vpCard = finder.findRequiredViewAsType(source, R.id.vp_card, "field 'vpCard'", ViewPager.class);
      target.llDot = finder.findRequiredViewAsType(source, R.id.ll_dot, "field 'llDot'", LinearLayout.class);
      target.editChooseMoney = finder.findRequiredViewAsType(source, R.id.edit_choose_money, "field 'editChooseMoney'", EditText.class);
      target.txtCanMoney = finder.findRequiredViewAsType(source, R.id.txt_can_money, "field 'txtCanMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit' and method 'onClick'");
      target.btnWithdrawDeposit = (Button) finder.castView(view, R.id.btn_withdraw_deposit, "field 'btnWithdrawDeposit'");
      btnWithdrawDepositView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.txtCardName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtCardName'", TextView.class);
      target.txtIdCardNum = finder.findRequiredViewAsType(source, R.id.txt_id_card_num, "field 'txtIdCardNum'", TextView.class);
      target.txtRemind2 = finder.findRequiredViewAsType(source, R.id.txt_remind2, "field 'txtRemind2'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that was already cleared, so unbind can succeed only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtRemind = null;
      target.ivAddCard = null;
      target.vpCard = null;
      target.llDot = null;
      target.editChooseMoney = null;
      target.txtCanMoney = null;
      target.btnWithdrawDeposit = null;
      target.txtCardName = null;
      target.txtIdCardNum = null;
      target.txtRemind2 = null;

      // Detaching the listeners stops the views from keeping a reference to the fragment through
      // the anonymous classes.
      ivAddCardView.setOnClickListener(null);
      ivAddCardView = null;
      btnWithdrawDepositView.setOnClickListener(null);
      btnWithdrawDepositView = null;

      this.target = null;
    }
  }
}
