/*
 * Binds the fragment's four view fields to views looked up by id in the source. Clicks on the
 * select-all text and the confirm button are routed to the fragment's onClick. bind only creates
 * an InnerUnbinder, whose constructor does every lookup. unbind must then run once to clear the
 * fields and the two listeners; a second call throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class WithdrawDepositDateFragment$$ViewBinder<T extends WithdrawDepositDateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WithdrawDepositDateFragment> implements Unbinder {
    protected T target;

    /**
     * Keeps the select-all view so unbind can still reach it to detach its listener after the
     * fragment's field has been nulled.
     */
    private View view7f090109;

    private View view7f0900dd;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws when the id is absent from source, and the description string
      // names the field and method in that error.
      view = finder.findRequiredView(source, R.id.txt_choose_all, "field 'txtChooseAll' and method 'onClick'");
      target.txtChooseAll = finder.castView(view, R.id.txt_choose_all, "field 'txtChooseAll'");
      view7f090109 = view;
      // The debouncing listener drops rapid repeat clicks before calling the fragment's onClick,
      // which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rlDateChoose = finder.findRequiredViewAsType(source, R.id.rl_date_choose, "field 'rlDateChoose'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.btn_date_choose, "field 'btnDateChoose' and method 'onClick'");
      target.btnDateChoose = finder.castView(view, R.id.btn_date_choose, "field 'btnDateChoose'");
      view7f0900dd = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtChooseAllMoney = finder.findRequiredViewAsType(source, R.id.txt_choose_all_money, "field 'txtChooseAllMoney'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so each unbinder can be unbound at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtChooseAll = null;
      target.rlDateChoose = null;
      target.btnDateChoose = null;
      target.txtChooseAllMoney = null;

      // Listeners are removed through the saved views because the fragment fields were set to null
      // just above.
      view7f090109.setOnClickListener(null);
      view7f090109 = null;
      view7f0900dd.setOnClickListener(null);
      view7f0900dd = null;

      this.target = null;
    }
  }
}
