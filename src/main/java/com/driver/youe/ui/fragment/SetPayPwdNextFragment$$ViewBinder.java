/*
 * Binds the two password inputs of the second pay-password screen onto a SetPayPwdNextFragment and
 * sends taps on the confirm button to its no-argument onClick. The InnerUnbinder holds the button
 * so unbind can remove its listener before nulling the fragment's fields.
 */
package com.driver.youe.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.SetPayForEdit;

public class SetPayPwdNextFragment$$ViewBinder<T extends SetPayPwdNextFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetPayPwdNextFragment> implements Unbinder {
    protected T target;

    private View btnSetPayPwdView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.editPay = finder.findRequiredViewAsType(source, R.id.edit_pay, "field 'editPay'", SetPayForEdit.class);
      target.editPayAgain = finder.findRequiredViewAsType(source, R.id.edit_pay_again, "field 'editPayAgain'", SetPayForEdit.class);
      View view;
      // Only the click is wanted here, so the button goes into no fragment field and is kept just
      // for unbind.
      view = finder.findRequiredView(source, R.id.btn_set_pay_pwd, "method 'onClick'");
      btnSetPayPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means bindings were already cleared, so a repeated unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.editPay = null;
      target.editPayAgain = null;

      btnSetPayPwdView.setOnClickListener(null);
      btnSetPayPwdView = null;

      this.target = null;
    }
  }
}
