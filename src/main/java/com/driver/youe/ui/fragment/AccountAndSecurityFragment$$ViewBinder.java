/*
 * Connects AccountAndSecurityFragment to its layout: it fills the txtTel field and attaches
 * debounced click listeners to five views, each passing the clicked view to the fragment's onClick
 * so the fragment can switch on its id. Each clickable view is kept in its own field so unbind can
 * remove its listener. unbind then clears the field and the target, and a second call throws
 * IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class AccountAndSecurityFragment$$ViewBinder<T extends AccountAndSecurityFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AccountAndSecurityFragment> implements Unbinder {
        protected T target;

        private View loginPwdView;
        private View payPwdView;
        private View cardManagerView;
        private View updateTelView;
        private View loginOutView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // txtTel is the only field filled in the fragment; the other five views are click
            // targets only.
            target.txtTel = finder.findRequiredViewAsType(source, R.id.txt_tel, "field 'txtTel'", TextView.class);
            // findRequiredView fails when the id is missing, and the description string names the
            // binding in that error message.
            view = finder.findRequiredView(source, R.id.txt_set_login_pwd, "method 'onClick'");
            loginPwdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // p0 is the clicked view, whose id the fragment's onClick switches on; all
                    // five listeners share this form.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_set_pay_pwd, "method 'onClick'");
            payPwdView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txt_card_manager, "method 'onClick'");
            cardManagerView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.ll_update_tel, "method 'onClick'");
            updateTelView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.txtLoginOut, "method 'onClick'");
            loginOutView = view;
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
            // A null target means unbind already ran for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.txtTel = null;

            // Each listener is removed so the views stop referencing the fragment after unbind.
            loginPwdView.setOnClickListener(null);
            loginPwdView = null;
            payPwdView.setOnClickListener(null);
            payPwdView = null;
            cardManagerView.setOnClickListener(null);
            cardManagerView = null;
            updateTelView.setOnClickListener(null);
            updateTelView = null;
            loginOutView.setOnClickListener(null);
            loginOutView = null;

            // Clearing target makes any further unbind fail at the check above.
            this.target = null;
        }
    }
}
