/*
 * Connects PermissionsActivity to its layout. bind passes the finder, the activity and the view
 * source to InnerUnbinder. Its constructor fills the recyclerView field and attaches click
 * listeners to four views, and each listener forwards to an activity method. Those views are kept
 * in fields so that unbind can detach the listeners later. unbind may run only once per binding.
 */
package com.driver.youe.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class PermissionsActivity$$ViewBinder<T extends PermissionsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Each call makes a fresh InnerUnbinder, and the caller keeps it to undo this binding.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends PermissionsActivity> implements Unbinder {
        protected T target;

        /**
         * Each clickable view is held so that unbind can detach its listener. In declaration order
         * the four fields hold btn_cancel, btn_confirm, servicePrivacy and user_pact.
         */
        private View view2131689663;

        private View view2131689664;

        private View view2131689668;

        private View view2131689665;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // A required lookup fails at bind time if the layout lacks the id. The quoted text
            // names the member in that error.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.rv_permission_list, "field 'recyclerView'", RecyclerView.class);
            view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
            view2131689663 = view;
            // DebouncingOnClickListener drops a rapid repeat tap, so the activity handler runs
            // once for a quick burst of taps.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Cancel and confirm share onClick, which tells them apart by view id.
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
            view2131689664 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.servicePrivacy, "method 'onViewClicked'");
            view2131689668 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The view argument is dropped here because onViewClicked and user_pact take
                    // no parameters.
                    target.onViewClicked();
                }
            });
            view = finder.findRequiredView(source, R.id.user_pact, "method 'user_pact'");
            view2131689665 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.user_pact();
                }
            });
        }

        @Override
        public void unbind() {
            // A second unbind fails fast instead of touching fields that are already cleared.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");


            target.recyclerView = null;

            // Each listener is removed before its reference is dropped, so the views no longer
            // call into the activity.
            view2131689663.setOnClickListener(null);
            view2131689663 = null;
            view2131689664.setOnClickListener(null);
            view2131689664 = null;
            view2131689668.setOnClickListener(null);
            view2131689668 = null;
            view2131689665.setOnClickListener(null);
            view2131689665 = null;


            // Clearing target last marks this unbinder as used.
            this.target = null;
        }
    }
}
