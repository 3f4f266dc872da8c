/*
 * Binds PaymentOtherFragment's order list, no-data container, error image, error text and reload
 * button to its fields, and routes debounced reload clicks to target.onClick. The reload view is
 * looked up once, cast into the target's TextView field, and also kept here so unbind can remove
 * its listener. unbind nulls every bound field, clears the listener and drops the target, so
 * calling it twice throws IllegalStateException.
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

public class PaymentOtherFragment$$ViewBinder<T extends PaymentOtherFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PaymentOtherFragment> implements Unbinder {
    protected T target;

    private View btnReloadView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.orderList = finder.findRequiredViewAsType(source, R.id.order_list, "field 'orderList'", XRecyclerView.class);
      target.noData = finder.findRequiredViewAsType(source, R.id.llPayOrderNoData, "field 'noData'", AutoLinearLayout.class);
      target.ivError = finder.findRequiredViewAsType(source, R.id.iv_err, "field 'ivError'", ImageView.class);
      target.txtError = finder.findRequiredViewAsType(source, R.id.txt_err, "field 'txtError'", TextView.class);
      // One lookup serves both the field and the click binding, which is why the description names
      // both; castView fails if the view is not a TextView.
      View view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload' and method 'onClick'");
      target.btnReload = (TextView) finder.castView(view, R.id.btn_reload, "field 'btnReload'");
      btnReloadView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.orderList = null;
      target.noData = null;
      target.ivError = null;
      target.txtError = null;
      target.btnReload = null;

      // The listener is removed through the saved view because target.btnReload has already been
      // nulled above.
      btnReloadView.setOnClickListener(null);
      btnReloadView = null;

      this.target = null;
    }
  }
}
