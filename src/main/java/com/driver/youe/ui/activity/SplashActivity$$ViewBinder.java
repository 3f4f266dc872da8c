/*
 * Binds and releases the splash image view for SplashActivity. bind creates an InnerUnbinder,
 * whose constructor finds R.id.iv_splash in the source and assigns it to the target's iv_splash
 * field, and whose unbind clears that field again.
 */
package com.driver.youe.ui.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
      return new InnerUnbinder<>(target,finder,source);
    }

    protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
        protected T target;
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            target.iv_splash = finder.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, so each binding can be
            // released only once.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            target.iv_splash = null;
            this.target = null;
        }
    }
}
