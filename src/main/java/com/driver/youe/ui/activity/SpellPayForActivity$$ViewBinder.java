/*
 * Wires the payment screen's views into the activity's fields and routes clicks on the two
 * payment-method labels and the pay button to the activity's onClick. bind hands the work to an
 * InnerUnbinder, whose constructor does every lookup at once. If a required view is missing from
 * the layout, the finder throws, so binding fails as a whole. The three clickable views are also
 * kept privately, so unbind can remove their listeners after nulling the target's fields; unbind
 * may run only once.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class SpellPayForActivity$$ViewBinder<T extends SpellPayForActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SpellPayForActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.txtWx so its listener can still be removed after unbind nulls that
     * field.
     */
    private View txtWxView;

    private View txtZfbView;

    private View btnPayView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tvClock = finder.findRequiredViewAsType(source, R.id.tvClock, "field 'tvClock'", TextView.class);
      target.llPayView = finder.findRequiredViewAsType(source, R.id.llTransferPayView, "field 'llPayView'", LinearLayout.class);
      target.txtPayOrderAmount = finder.findRequiredViewAsType(source, R.id.txt_transfer_pay_order_amount, "field 'txtPayOrderAmount'", TextView.class);
      // One lookup serves both the field and the click handler, and the description names both
      // uses for the error a missing view raises.
      view = finder.findRequiredView(source, R.id.txt_wx, "field 'txtWx' and method 'onClick'");
      target.txtWx = (TextView) finder.castView(view, R.id.txt_wx, "field 'txtWx'");
      txtWxView = view;
      // The debouncing listener collapses rapid repeat taps, so onClick is not run twice for one
      // quick double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_zfb, "field 'txtZfb' and method 'onClick'");
      target.txtZfb = (TextView) finder.castView(view, R.id.txt_zfb, "field 'txtZfb'");
      txtZfbView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtPayForMsg = finder.findRequiredViewAsType(source, R.id.txt_pay_for_msg, "field 'txtPayForMsg'", TextView.class);
      view = finder.findRequiredView(source, R.id.btn_transfer_pay_search, "field 'btnPay' and method 'onClick'");
      target.btnPay = (Button) finder.castView(view, R.id.btn_transfer_pay_search, "field 'btnPay'");
      btnPayView = view;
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
      // The first unbind nulls target, so a second call fails here instead of touching views that
      // were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tvClock = null;
      target.llPayView = null;
      target.txtPayOrderAmount = null;
      target.txtWx = null;
      target.txtZfb = null;
      target.txtPayForMsg = null;
      target.btnPay = null;

      txtWxView.setOnClickListener(null);
      txtWxView = null;
      txtZfbView.setOnClickListener(null);
      txtZfbView = null;
      btnPayView.setOnClickListener(null);
      btnPayView = null;

      this.target = null;
    }
  }
}
