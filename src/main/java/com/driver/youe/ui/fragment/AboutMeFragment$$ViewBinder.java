/*
 * Connects AboutMeFragment to its layout views. bind looks up four required views by id, stores
 * them in the fragment's fields, and attaches a debounced click handler to the about_ye item that
 * calls the fragment's onClick. unbind undoes this by clearing the fields and the listener; it can
 * run once per bind, and a second call throws IllegalStateException.
 */
package com.driver.youe.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;
import com.driver.youe.widgets.PersonalInfoItemView;

public class AboutMeFragment$$ViewBinder<T extends AboutMeFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends AboutMeFragment> implements Unbinder {
        protected T target;

        private View aboutYeView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            // The about_ye view is both a field and a click target, so it is also kept in
            // aboutYeView to remove its listener on unbind.
            view = finder.findRequiredView(source, R.id.about_ye, "field 'mInfoItemView' and method 'onClick'");
            target.mInfoItemView = finder.castView(view, R.id.about_ye, "field 'mInfoItemView'");
            aboutYeView = view;
            // ButterKnife's debouncing listener drops repeated clicks that arrive together, so one
            // tap starts one version request.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick();
                }
            });
            target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
            target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
            target.btnUpdate = finder.findRequiredViewAsType(source, R.id.btn_update, "field 'btnUpdate'", Button.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran for this binding.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");


            target.mInfoItemView = null;
            target.view = null;
            target.icon = null;
            target.btnUpdate = null;

            // Removing the listener drops the view's reference back to the fragment.
            aboutYeView.setOnClickListener(null);
            aboutYeView = null;

            this.target = null;
        }
    }
}
