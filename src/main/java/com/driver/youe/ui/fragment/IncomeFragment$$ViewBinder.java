/*
 * Connects IncomeFragment's layout views to its fields and sends clicks on two of them to the
 * fragment's onClick. bind creates an InnerUnbinder, whose constructor looks up each required view
 * in source through the Finder and stores it on the target. The month label and the reload button
 * also get debounced click listeners. unbind reverses this: it nulls every bound field, detaches
 * both listeners and clears the target, so it can succeed only once per bind.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;

public class IncomeFragment$$ViewBinder<T extends IncomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each bind call returns a fresh unbinder that holds the target and the two clickable views
    // until unbind is called.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IncomeFragment> implements Unbinder {
    protected T target;

    /**
     * The month label and reload views are kept here only so that unbind can remove the listeners
     * attached to them.
     */
    private View viewTxtIncomeMonth;

    private View viewBtnReload;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The untyped lookup is used here because this view is both stored in a field and given a
      // listener. The description names both uses, so the error raised for a missing view shows
      // what needed it.
      view = finder.findRequiredView(source, R.id.txt_income_month, "field 'txtIncomeMonth' and method 'onClick'");
      target.txtIncomeMonth = finder.castView(view, R.id.txt_income_month, "field 'txtIncomeMonth'");
      viewTxtIncomeMonth = view;
      // The debouncing listener ignores repeated clicks that arrive in quick succession, then
      // forwards the clicked view to the fragment.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtIncomeMoney = finder.findRequiredViewAsType(source, R.id.txt_income_money, "field 'txtIncomeMoney'", TextView.class);
      target.txtExpendMoney = finder.findRequiredViewAsType(source, R.id.txt_expend_money, "field 'txtExpendMoney'", TextView.class);
      target.rlIncome = finder.findRequiredViewAsType(source, R.id.rl_income, "field 'rlIncome'", XRecyclerView.class);
      target.mLlNotData = finder.findRequiredViewAsType(source, R.id.ll_income_not_data, "field 'mLlNotData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      viewBtnReload = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of this method, so a second unbind call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtIncomeMonth = null;
      target.txtIncomeMoney = null;
      target.txtExpendMoney = null;
      target.rlIncome = null;
      target.mLlNotData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      // Removing the listeners drops the anonymous classes that capture target, so the views no
      // longer reach the fragment.
      viewTxtIncomeMonth.setOnClickListener(null);
      viewTxtIncomeMonth = null;
      viewBtnReload.setOnClickListener(null);
      viewBtnReload = null;

      this.target = null;
    }
  }
}
