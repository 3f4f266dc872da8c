/*
 * Base for the app's fragments that turns the fragment lifecycle and the pager visibility hint
 * into three callbacks: the first showing to the user, each later showing, and each hiding.
 * onCreateView inflates the subclass layout, and onViewCreated binds it with ButterKnife before
 * running initViewsAndEvents. onResume, onPause and setUserVisibleHint all feed
 * dispatchUserVisible or onUserInvisible. When the subclass asks for it, the EventBus subscription
 * opens in onCreate and closes in onDestroy, and events reach onEventComming on the main thread.
 * The remaining helpers share mContext, a lazily built loading-state helper and one reused
 * progress dialog.
 */
package com.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.driver.youe.R;
import com.github.cytetec.library.base.VaryViewHelper;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.ARequestCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy fragment base: inflates and binds the layout, calls initViewsAndEvents once the view
 * exists, and onFirstUserVisible / onUserVisible / onUserInvisible as the page is shown to the
 * user or hidden (resumed and paused, or switched in a pager). Also the common title bar, toasts,
 * loading states and request callbacks.
 */
public abstract class BaseFragment extends Fragment implements ARequestCallback {

    protected final String TAG_LOG = getClass().getSimpleName();
    /**
     * Set in onAttach and used by the toasts and the permission check; it stays null until the
     * fragment is attached.
     */
    protected Context mContext = null;
    protected View mRootView = null;
    public ImageView left_iv;
    public ImageView right_iv;
    public TextView left_tv;
    public TextView middle_tv;
    public TextView right_tv;
    /**
     * True until the first dispatch, so onFirstUserVisible runs once per fragment instance and
     * every later showing goes to onUserVisible; a rebuilt view does not reset it.
     */
    private boolean isFirstVisible = true;
    /**
     * Built on first use by varyViewHelper and kept afterwards; stays null while
     * getLoadingTargetView returns null.
     */
    private VaryViewHelper mVaryViewHelper = null;
    private ProgressDialog mProgressDialog = null;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy test the same flag, so
        // isBindEventBusHere must give the same answer both times for the two calls to stay
        // paired.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching to the container, because the fragment manager
        // adds the returned view itself; the root is also kept in mRootView.
        if (getContentViewLayoutID() != 0) {
            mRootView = inflater.inflate(getContentViewLayoutID(), container, false);
            return mRootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so the ButterKnife fields are already set when initViewsAndEvents
        // uses them.
        ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The hint defaults to true, so a plain fragment counts as shown on every resume; an
        // off-screen pager page has a false hint and waits for setUserVisibleHint instead.
        if (getUserVisibleHint()) {
            dispatchUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page that was counted as shown is reported hidden, so an off-screen pager page
        // gets no extra onUserInvisible when the activity pauses.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before resume the hint is only stored, and onResume reads it later. Trace for a pager
        // page: created off screen (hint false, onResume does nothing), swiped to (true while
        // resumed, onFirstUserVisible), swiped away (onUserInvisible), swiped back
        // (onUserVisible).
        if (!isResumed()) return;
        if (isVisibleToUser) {
            dispatchUserVisible();
        } else {
            onUserInvisible();
        }
    }

    private void dispatchUserVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFirstUserVisible();
        } else {
            onUserVisible();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        // A null event is dropped here, so onEventComming only ever receives an event.
        if (null != eventCenter) {
            onEventComming(eventCenter);
        }
    }

    protected abstract int getContentViewLayoutID();

    /** the view that the loading, empty and error states stand in for; null for none */
    protected abstract View getLoadingTargetView();

    /**
     * Called from onViewCreated after binding, once for each view that is created, so it runs
     * again whenever the view is rebuilt.
     */
    protected abstract void initViewsAndEvents();

    /** the first time the page is shown to the user */
    protected void onFirstUserVisible() {
    }

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    protected abstract boolean isBindEventBusHere();

    public abstract void onEventComming(EventCenter eventCenter);

    /** true when the fragment takes the back key; doKeyDown then handles it */
    public boolean handleKeyDown() {
        return false;
    }

    public void doKeyDown() {
    }

    /**
     * The layout must hold left_iv, right_iv, left_tv, tv_title and right_tv. An icon id of -1
     * hides that icon; every element whose flag is false is GONE.
     */
    public void initTitle(boolean leftVisibility, boolean middleVisibility, boolean rightVisibility,
                          boolean left_tv_show, boolean right_tv_show, int left_icon_id, String middle_text, int right_icon_id, String left_text, String right_text) {
        // The views are looked up again on every call, so initTitle can be called again to change
        // the bar; the fields hold the latest lookup.
        left_iv = (ImageView) findView(R.id.left_iv);
        right_iv = (ImageView) findView(R.id.right_iv);
        left_tv = (TextView) findView(R.id.left_tv);
        middle_tv = (TextView) findView(R.id.tv_title);
        right_tv = (TextView) findView(R.id.right_tv);
        BaseActivity.showIcon(left_iv, leftVisibility, left_icon_id);
        BaseActivity.showText(middle_tv, middleVisibility, middle_text);
        BaseActivity.showIcon(right_iv, rightVisibility, right_icon_id);
        BaseActivity.showText(left_tv, left_tv_show, left_text);
        BaseActivity.showText(right_tv, right_tv_show, right_text);
    }

    /** a view of this page, or of its activity when the page has no such view */
    private View findView(int id) {
        // getView is null before a view is created and after it is destroyed; in that case only
        // the activity is searched.
        View view = getView() == null ? null : getView().findViewById(id);
        return view != null ? view : getActivity().findViewById(id);
    }

    /** pages inside this page (a ViewPager here) are this page's children */
    protected FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    /** the title's left icon closes the screen */
    protected void registerBack() {
        findView(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes the host activity and not just this fragment, so every fragment in
                // that activity closes with it.
                getActivity().finish();
            }
        });
    }

    protected void readyGo(Class<?> clazz) {
        readyGo(clazz, null);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoThenKill(Class<?> clazz) {
        readyGoThenKill(clazz, null);
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        readyGo(clazz, bundle);
        getActivity().finish();
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        readyGoForResult(clazz, requestCode, null);
    }

    /** the result comes back to this fragment's onActivityResult */
    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void tip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showToast(String msg) {
        tip(msg);
    }

    protected void showMessage(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.toast(mContext, message);
    }

    /** a progress dialog while a request runs */
    public void showL() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
            mProgressDialog.setMessage("正在加载中...");
        }
        // A second showL while the dialog is up does nothing, and nothing is shown once the
        // activity is finishing.
        if (!mProgressDialog.isShowing() && !getActivity().isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void hideL() {
        // Does nothing if showL never ran or the dialog is already down, so it can be called at
        // the end of every request.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    protected void hideInputKeyBroad() {
        Activity activity = getActivity();
        if (activity != null && activity.getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /** true only if every listed permission is granted */
    protected boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            // Example: with CAMERA granted and LOCATION denied, the loop returns false at
            // LOCATION; with no arguments the loop never runs and the result is true.
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** the answer comes to this fragment's onRequestPermissionsResult */
    protected void requestPermission(int requestCode, String... permissions) {
        requestPermissions(permissions, requestCode);
    }

    private VaryViewHelper varyViewHelper() {
        // getLoadingTargetView is asked on each call until it returns a view; after that, the
        // helper built on that view is reused even if the subclass later returns another one.
        if (null == mVaryViewHelper && null != getLoadingTargetView()) {
            mVaryViewHelper = new VaryViewHelper(getLoadingTargetView());
        }
        return mVaryViewHelper;
    }

    protected void toggleShowLoading(boolean toggle, String msg) {
        if (null == varyViewHelper()) return;
        mVaryViewHelper.toggleLoading(toggle, msg);
    }

    protected void toggleShowEmpty(boolean toggle, String msg, View.OnClickListener onClickListener) {
        // A null message picks the library's default empty text; an empty string is not null and
        // is shown as it is.
        toggleMessage(toggle, msg == null ? getString(R.string.lib_empty) : msg, onClickListener);
    }

    protected void toggleShowError(boolean toggle, String msg, View.OnClickListener onClickListener) {
        toggleMessage(toggle, msg == null ? getString(R.string.lib_error) : msg, onClickListener);
    }

    protected void toggleNetworkError(boolean toggle, View.OnClickListener onClickListener) {
        toggleMessage(toggle, getString(R.string.lib_network_error), onClickListener);
    }

    private void toggleMessage(boolean toggle, String msg, View.OnClickListener onClickListener) {
        if (null == varyViewHelper()) return;
        mVaryViewHelper.toggleMessage(toggle, msg, onClickListener);
    }

    @Override
    public void onSuccess(int what, Object result) {
    }

    @Override
    public void onFail(int what, String msg) {
    }

    @Override
    public void onError(int what, String error) {
    }
}
