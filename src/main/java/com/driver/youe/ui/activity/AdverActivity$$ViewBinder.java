/*
 * Binds the ad screen's views to fields of an AdverActivity and routes clicks on the splash image
 * and the skip text to its onClick method. The constructor looks up each required view in the
 * given source and assigns it. It keeps the two clickable views so that unbind can detach their
 * listeners. unbind then clears the fields and listeners and may run only once per binding.
 */
package com.driver.youe.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.driver.youe.R;

/**
 * AdverActivity 的 ButterKnife 视图绑定
 */
public class AdverActivity$$ViewBinder<T extends AdverActivity> implements ViewBinder<T> {
    /**
     * @return  (Unbinder)   内部类InnerUnbinder实例
     */
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Lookup and listener setup happen at once in the InnerUnbinder constructor, so the
        // returned object is what later undoes this binding.
        return new InnerUnbinder<>(target, finder, source);
    }
    /**
     * 内部类InnerUnbinder
    */
    protected static class InnerUnbinder<T extends AdverActivity> implements Unbinder {
        /**
         * 目标类实例
        */
        protected T target;
        /**
         * The splash view is kept here so unbind can remove its listener after the activity field
         * has been cleared.
         */
        private View splashViewClick;
        private View skipRealClick;

        /**
         * Each findRequired call fails when the id is absent from source, so the layout must
         * contain all four ids.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            //给目标类每个字段赋值
            target.ivAdver = finder.findRequiredViewAsType(source, R.id.icon_adver, "field 'ivAdver'", ImageView.class);
            View view;
            // The same view serves as both the mSplashView field and a click source, so it is
            // found once and then cast for the field.
            view = finder.findRequiredView(source, R.id.splash_view, "field 'mSplashView' and method 'onClick'");
            target.mSplashView = finder.castView(view, R.id.splash_view, "field 'mSplashView'");
            splashViewClick = view;
            // The debouncing listener drops rapid repeat taps before they reach target.onClick;
            // the activity adds its own fast-click filter on top.
            splashViewClick.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.skip_real, "field 'mSkipReal' and method 'onClick'");
            target.mSkipReal = finder.castView(view, R.id.skip_real, "field 'mSkipReal'");
            skipRealClick = view;
            skipRealClick.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            // mAdIgnore is bound without a listener, so unbind only has to null the field.
            target.mAdIgnore = finder.findRequiredViewAsType(source, R.id.ad_ignore, "field 'mAdIgnore'", RelativeLayout.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind has already run, so a second call throws instead of
            // failing on the cleared listener fields.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            //目标类中的所有字段置为null
            target.ivAdver = null;
            target.mSplashView = null;
            target.mSkipReal = null;
            target.mAdIgnore = null;
            //视图的点击事件置为null
            splashViewClick.setOnClickListener(null);
            splashViewClick = null;
            skipRealClick.setOnClickListener(null);
            skipRealClick = null;

            this.target = null;
        }
    }
}
