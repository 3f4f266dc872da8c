/*
 * Gives activities a fixed start-up order in onCreate. It reads the extras, registers on the bus
 * if asked, sets window flags, sets and binds the layout, runs initViewsAndEvents and sends a
 * first network report. onDestroy removes the receiver, the bus registration and the stack entry.
 * Network changes arrive through a connectivity receiver and go to onNetworkConnected or
 * onNetworkDisConnected. Loading, empty and error states all pass through one VaryViewHelper,
 * created on first use around getLoadingTargetView.
 */
package com.github.cytetec.library.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.cytetec.library.R;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.manager.ActivityManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity base: reads the extras, sets the layout and binds it, registers with EventBus when
 * asked, reports network changes and switches the loading target between its states.
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate; null before then.
     */
    protected Context mContext = null;
    /**
     * Created on first use by varyViewHelper; stays null while getLoadingTargetView returns null.
     */
    private VaryViewHelper mVaryViewHelper = null;
    private BroadcastReceiver mNetReceiver = null;

    public enum TransitionMode {
        SLIDE, FADE
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate so the entry animation replaces the default one.
        if (toggleOverridePendingTransition()) {
            overrideTransition(getOverridePendingTransitionMode());
        }
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            // Runs before the layout is set, so subclasses can only read values here, not touch
            // views.
            getBundleExtras(extras);
        }
        if (isBindEventBusHere()) {
            // EventBus registration needs at least one @Subscribe method in the class chain;
            // onEventMainThread below provides one for every subclass.
            EventBus.getDefault().register(this);
        }
        mContext = this;
        ActivityManager.getAppManager().addActivity(this);
        if (isAntiTakeScreen()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isApplyStatusBarTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            // A layout id of 0 stops start-up here, before the receiver is created.
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        // The state at start is reported once below; the receiver then reports each change.
        mNetReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The connectivity broadcast is sticky, so registering delivers the current state
                // at once; skipping that first delivery keeps the start state from being reported
                // twice.
                if (!isInitialStickyBroadcast()) {
                    reportNetState();
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 this flag keeps the receiver closed to broadcasts from other apps.
            registerReceiver(mNetReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mNetReceiver, filter);
        }
        initViewsAndEvents();
        // Called after initViewsAndEvents so the network callbacks can use the views set up there.
        reportNetState();
    }

    private void reportNetState() {
        // NONE covers both having no active network and having one that is not yet connected.
        NetUtils.NetType type = NetUtils.getNetType(this);
        if (type == NetUtils.NetType.NONE) {
            onNetworkDisConnected();
        } else {
            onNetworkConnected(type);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds the annotated views after every setContentView, so subclasses that call it again
        // are bound too.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        // The transition is set after super.finish so it applies to this closing; readyGoThenKill
        // goes through here as well.
        super.finish();
        if (toggleOverridePendingTransition()) {
            overrideTransition(getOverridePendingTransitionMode());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNetReceiver != null) {
            // The null check covers a start-up that threw before the receiver was created.
            unregisterReceiver(mNetReceiver);
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        // Pairs with the addActivity call in onCreate.
        ActivityManager.getAppManager().activityStack.remove(this);
    }

    private void overrideTransition(TransitionMode mode) {
        // Any other mode, null included, keeps the default animation.
        if (mode == TransitionMode.FADE) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (mode == TransitionMode.SLIDE) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }

    /**
     * Delivered on the main thread. Every EventCenter posted on the default bus reaches each
     * registered activity, so onEventComming receives every code and has to tell them apart
     * itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        if (null != eventCenter) {
            onEventComming(eventCenter);
        }
    }

    /** the extras of the starting intent, when it has any */
    protected abstract void getBundleExtras(Bundle extras);

    /**
     * Must be non-zero; onCreate throws IllegalArgumentException for 0.
     */
    protected abstract int getContentViewLayoutID();

    /** the view that the loading, empty and error states stand in for; null for none */
    protected abstract View getLoadingTargetView();

    protected abstract void initViewsAndEvents();

    public abstract void onEventComming(EventCenter eventCenter);

    /**
     * Called, like onNetworkDisConnected, once after initViewsAndEvents and again on each
     * connectivity change.
     */
    protected abstract void onNetworkConnected(NetUtils.NetType type);

    protected abstract void onNetworkDisConnected();

    protected abstract boolean isApplyStatusBarTranslucency();

    protected abstract boolean isBindEventBusHere();

    protected abstract boolean toggleOverridePendingTransition();

    protected abstract TransitionMode getOverridePendingTransitionMode();

    /** true keeps the screen out of screenshots and recordings */
    protected boolean isAntiTakeScreen() {
        // Off by default; a subclass returns true to have FLAG_SECURE added in onCreate.
        return false;
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        // Starts the next activity first, then calls finish, which also plays the transition.
        readyGo(clazz, bundle);
        finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        // The result comes back through onActivityResult with this requestCode.
        startActivityForResult(intent, requestCode);
    }

    protected void showToast(String msg) {
        // Null or empty messages show nothing.
        if (null != msg && msg.length() > 0) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    private VaryViewHelper varyViewHelper() {
        // getLoadingTargetView is asked again on each call until it returns a view, so a target
        // created late is still picked up.
        if (null == mVaryViewHelper && null != getLoadingTargetView()) {
            mVaryViewHelper = new VaryViewHelper(getLoadingTargetView());
        }
        return mVaryViewHelper;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        // With no target view, every toggle does nothing.
        if (null == varyViewHelper()) return;
        mVaryViewHelper.toggleLoading(toggle, msg);
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        // A null msg falls back to the library's empty text; toggle false restores the target and
        // the text is not used.
        toggleMessage(toggle, msg == null ? getString(R.string.lib_empty) : msg, onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleMessage(toggle, msg == null ? getString(R.string.lib_error) : msg, onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        // Always uses the library's network-error text.
        toggleMessage(toggle, getString(R.string.lib_network_error), onClickListener);
    }

    private void toggleMessage(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null == varyViewHelper()) return;
        mVaryViewHelper.toggleMessage(toggle, msg, onClickListener);
    }

    /** tints the status bar with the colour of the drawable */
    protected void setSystemBarTintDrawable(Drawable tintDrawable) {
        int color;
        if (tintDrawable instanceof ColorDrawable) {
            color = ((ColorDrawable) tintDrawable).getColor();
        } else if (tintDrawable instanceof GradientDrawable && Build.VERSION.SDK_INT >= 24
                && ((GradientDrawable) tintDrawable).getColor() != null) {
            // GradientDrawable.getColor exists from API 24 and is null for gradients without a
            // solid colour; its default colour is used.
            color = ((GradientDrawable) tintDrawable).getColor().getDefaultColor();
        } else {
            // Other drawables, and gradients on older platforms, leave the status bar unchanged.
            return;
        }
        // The translucent flag is cleared because a translucent status bar ignores
        // setStatusBarColor.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(color);
    }
}
