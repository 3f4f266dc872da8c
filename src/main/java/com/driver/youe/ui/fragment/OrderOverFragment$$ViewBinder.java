/*
 * Binds the order-summary fragment. Six text views and trans_view are looked up by id onto the
 * target. Four views, namely copy, the title's right text, cancel and continue, get click
 * listeners that all call the target's single onClick with the clicked view, and onClick tells
 * them apart by id. Each clicked view is also kept in its own field so unbind can clear the
 * target's fields, detach every listener and drop the target. A second unbind throws.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class OrderOverFragment$$ViewBinder<T extends com.driver.youe.ui.fragment.OrderOverFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new OrderOverFragment$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.driver.youe.ui.fragment.OrderOverFragment> implements Unbinder {
    protected T target;

    /**
     * Each of these four fields holds one clicked view only so that unbind can remove its listener
     * later.
     */
    private View view2131298122;

    private View view2131297564;

    private View view2131296439;

    private View view2131296456;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtAmount = finder.findRequiredViewAsType(source, R.id.txt_over_amount, "field 'txtAmount'", TextView.class);
      target.txtStatus = finder.findRequiredViewAsType(source, R.id.txt_over_status, "field 'txtStatus'", TextView.class);
      target.txtOrderId = finder.findRequiredViewAsType(source, R.id.txt_order_id, "field 'txtOrderId'", TextView.class);
      target.txtTel = finder.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
      target.txtStartAddress = finder.findRequiredViewAsType(source, R.id.txt_start_addr, "field 'txtStartAddress'", TextView.class);
      target.txtStopAddr = finder.findRequiredViewAsType(source, R.id.txt_stop_addr, "field 'txtStopAddr'", TextView.class);
      target.trans_view = finder.findRequiredView(source, R.id.trans_view, "field 'trans_view'");
      // These four views are needed only for clicks, so no target field is set. The local variable
      // view is reused for each of them in turn.
      view = finder.findRequiredView(source, R.id.txt_copy, "method 'onClick'");
      view2131298122 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing the clicked view lets onClick switch on its id. All four listeners share this
          // same entry point.
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.right_tv, "method 'onClick'");
      view2131297564 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
      view2131296439 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.btn_go_on, "method 'onClick'");
      view2131296456 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtAmount = null;
      target.txtStatus = null;
      target.txtOrderId = null;
      target.txtTel = null;
      target.txtStartAddress = null;
      target.txtStopAddr = null;
      target.trans_view = null;

      // Listeners are cleared before the references are dropped, because each anonymous listener
      // holds the target fragment.
      view2131298122.setOnClickListener(null);
      view2131298122 = null;
      view2131297564.setOnClickListener(null);
      view2131297564 = null;
      view2131296439.setOnClickListener(null);
      view2131296439 = null;
      view2131296456.setOnClickListener(null);
      view2131296456 = null;

      this.target = null;
    }
  }
}
