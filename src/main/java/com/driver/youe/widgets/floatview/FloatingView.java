/*
 * Keeps one FloatingMagnetView and a weak reference to the content frame of the screen attached
 * last. mAdded records whether the button is wanted: add sets it and places the view if a frame is
 * known, and attach records a frame and places the view there when the button is wanted. So add
 * can come before or after attach. detach takes the view off that one screen only, while remove
 * clears mAdded, drops the view and tells the listener. The view is built with the application
 * context rather than an activity's.
 */
package com.driver.youe.widgets.floatview;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * The one floating button shared by all screens. add() asks for it, attach() puts it on the
 * screen in front, detach() takes it off that screen, and remove() drops it altogether.
 */
public class FloatingView {
    /**
     * Created lazily in get, which is synchronized so concurrent first calls make only one
     * instance.
     */
    private static FloatingView sInstance;
    private FloatingMagnetView mView;
    /**
     * Weak, so holding it does not keep a closed screen's frame reachable.
     */
    private WeakReference<FrameLayout> mContainer;
    private boolean mAdded;
    /**
     * 0 means no icon has been chosen, and a new view then keeps its own default.
     */
    private int mIconRes;
    private MagnetViewListener mListener;

    public static synchronized FloatingView get() {
        if (sInstance == null) sInstance = new FloatingView();
        return sInstance;
    }

    /**
     * The button appears on the screen attached now, or on the next one attached.
     */
    public FloatingView add() {
        mAdded = true;
        // With no screen attached yet, only mAdded is set and the next attach places the button.
        FrameLayout container = getContainer();
        if (container != null) addToContainer(container);
        return this;
    }

    public FloatingView remove() {
        mAdded = false;
        // Kept in a local so the listener still gets the view after mView is cleared.
        FloatingMagnetView view = mView;
        if (view == null) return this;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        mView = null;
        if (mListener != null) mListener.onRemove(view);
        return this;
    }

    public FloatingView attach(Activity activity) {
        // android.R.id.content is the frame holding the activity's layout, so the button is drawn
        // over the screen's content.
        FrameLayout container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (container == null) return this;
        mContainer = new WeakReference<>(container);
        // When the button is wanted, the existing view is moved here from any earlier screen.
        if (mAdded) addToContainer(container);
        return this;
    }

    public FloatingView detach(Activity activity) {
        FrameLayout container = (FrameLayout) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (mView != null && container != null && mView.getParent() == container) {
            container.removeView(mView);
        }
        // The frame is forgotten only if it is this activity's, so detaching an older screen after
        // a newer attach keeps the newer frame.
        if (getContainer() == container) mContainer = null;
        return this;
    }

    public FloatingView icon(int resId) {
        mIconRes = resId;
        if (mView != null) mView.setIconImage(resId);
        return this;
    }

    public FloatingView listener(MagnetViewListener listener) {
        mListener = listener;
        if (mView != null) mView.setMagnetViewListener(listener);
        return this;
    }

    private FrameLayout getContainer() {
        return mContainer == null ? null : mContainer.get();
    }

    private void addToContainer(FrameLayout container) {
        if (mView == null) {
            // Built once and reused on every screen until remove.
            mView = new FloatingMagnetView(container.getContext().getApplicationContext());
            if (mIconRes != 0) mView.setIconImage(mIconRes);
            mView.setMagnetViewListener(mListener);
        }
        // A view can have only one parent and adding it again would throw, so an existing parent
        // is checked first.
        if (mView.getParent() == container) return;
        if (mView.getParent() != null) ((ViewGroup) mView.getParent()).removeView(mView);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, container.getResources().getDisplayMetrics());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
        // 13 dp on three sides and twelve times that, 156 dp, at the bottom, anchored in the
        // bottom end corner.
        lp.setMargins(margin, margin, margin, margin * 12);
        container.addView(mView, lp);
    }
}
