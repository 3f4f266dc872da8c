/*
 * Wires SongPassagerActivity's layout views and click handlers onto that activity's fields, and
 * later releases them. bind returns an InnerUnbinder. Its constructor looks up each required view
 * through the Finder, stores it in the matching target field and gives the back frame and the
 * place text a click listener that forwards to target.onViewClicked. The unbinder keeps its own
 * references to those two clickable views so that unbind can detach their listeners after it
 * clears the target's fields. Calls must follow bind-then-unbind, once each.
 */
package com.driver.youe.ui.activity.travel;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

public class SongPassagerActivity$$ViewBinder<T extends SongPassagerActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call builds a new unbinder, so the returned object, not this binder, owns the
        // bindings and must be the one unbound.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends SongPassagerActivity> implements Unbinder {
        protected T target;

        /**
         * Held only so unbind can still reach the view to drop its listener after target.flBack
         * has been set to null.
         */
        private View flBackView;
        private View tvPlaceView;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // findRequiredView throws with this description instead of returning null, so a layout
            // without fl_back stops binding here.
            View fl_back = finder.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
            target.flBack = (FrameLayout) finder.castView(fl_back, R.id.fl_back, "field 'flBack'");
            flBackView = fl_back;
            // The debouncing listener lets only the first of rapid repeated taps reach
            // onViewClicked.
            fl_back.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
            target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
            target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);

            View tv_place = finder.findRequiredView(source, R.id.tv_place, "field 'tvPlace' and method 'onViewClicked'");
            target.tvPlace = (TextView) finder.castView(tv_place, R.id.tv_place, "field 'tvPlace'");
            tvPlaceView = tv_place;
            tv_place.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onViewClicked(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // target is cleared at the end of unbind, so a second unbind call fails here instead
            // of dereferencing null views.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.flBack = null;
            target.tvTitle = null;
            target.tvPrice = null;
            target.tvPlace = null;


            // Removing the listeners drops their references to the target, so the clicked views no
            // longer hold on to the activity.
            flBackView.setOnClickListener(null);
            flBackView = null;
            tvPlaceView.setOnClickListener(null);
            tvPlaceView = null;
            this.target = null;
        }
    }
}
