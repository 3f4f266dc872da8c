/*
 * Abstract base for the app's main-style activities, adding shared view helpers and
 * request-callback handling on top of BaseMainAppCompatActivity. Creation tints the status bar and
 * builds a progress dialog, and each setContentView also looks up the common toolbar. A shared
 * FloatingView follows the resumed activity, and finish removes the activity from
 * ActivityManager's stack. The BaseView methods map onto the base class's error, network and
 * loading toggles, while the ARequestCallback methods filter server errors into toasts.
 */
package com.driver.youe.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.JunApp;
import com.base.BaseView;
import com.driver.youe.R;
import com.driver.youe.widgets.floatview.FloatingView;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.RequestConstant;
import com.manager.ActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MainActivity各种界面封装
 */
public abstract class BaseMainActivity  extends BaseMainAppCompatActivity implements BaseView, ARequestCallback, RequestConstant {

    /**
     * Created with a message in onCreate but never shown by this class.
     */
    protected ProgressDialog mProgressDialog;
    /**
     * Null when the current layout has no common_toolbar view.
     */
    protected Toolbar mToolbar;
    public ImageView left_iv;
    public ImageView right_iv;
    public TextView left_tv;
    public TextView middle_tv;
    public TextView right_tv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTintDrawable(getResources().getDrawable(R.drawable.status_bar));
        mProgressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setMessage("正在加载中...");
    }


    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // The toolbar lookup must come after super.setContentView, since the layout's views exist
        // only once it is inflated.
        mToolbar = ButterKnife.findById(this, R.id.common_toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared floating view is attached while this activity is resumed and detached on
        // pause, so it follows the activity in front.
        FloatingView.get().attach(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        FloatingView.get().detach(this);
    }

    /**
     * Casts to JunApp, so the app's manifest must declare that application class.
     */
    protected JunApp getBaseApplication() {
        return (JunApp) getApplication();
    }

    /**
     * Behaves the same as showException: both show the error state with the given text.
     */
    public void showError(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showException(String msg) {
        toggleShowError(true, msg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }


    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void showL() {

    }

    @Override
    public void hideL() {

    }

    protected abstract boolean isApplyKitKatTranslucency();

    /**
     * @param leftVisibility   是否显示左边
     * @param middleVisibility 是否显示中间
     * @param rightVisibility  是否显示右边
     * @param left_tv_show     是否显示文字
     * @param right_tv_show    是否显示文字
     * @param left_icon_id     左边图标 如果没有为-1
     * @param middle_text      中间文字
     * @param right_icon_id    右边图标 如果没有为-1
     */
    public void initTitle(boolean leftVisibility, boolean middleVisibility, boolean rightVisibility,
                          boolean left_tv_show, boolean right_tv_show, int left_icon_id, String middle_text, int right_icon_id, String left_text, String right_text) {
        // The five views are looked up on every call, and the layout must hold all of them or the
        // setters below throw NullPointerException.
        left_iv = ((ImageView) findViewById(R.id.left_iv));
        right_iv = ((ImageView) findViewById(R.id.right_iv));
        left_tv = ((TextView) findViewById(R.id.left_tv));
        middle_tv = ((TextView) findViewById(R.id.tv_title));
        right_tv = ((TextView) findViewById(R.id.right_tv));
        // An icon is shown only when its flag is true and its id is not -1. The text views depend
        // on their flags alone, so a shown text with null text is just empty.
        if (leftVisibility && (left_icon_id != -1)) {
            left_iv.setVisibility(View.VISIBLE);
            left_iv.setImageResource(left_icon_id);
        } else {
            left_iv.setVisibility(View.GONE);
        }

        if (middleVisibility) {
            middle_tv.setVisibility(View.VISIBLE);
            middle_tv.setText(middle_text);
        } else {
            middle_tv.setVisibility(View.GONE);
        }

        if (rightVisibility && (right_icon_id != -1)) {
            right_iv.setVisibility(View.VISIBLE);
            right_iv.setImageResource(right_icon_id);
        } else {
            right_iv.setVisibility(View.GONE);
        }

        if (left_tv_show) {
            left_tv.setVisibility(View.VISIBLE);
            left_tv.setText(left_text);
        } else {
            left_tv.setVisibility(View.GONE);

        }

        if (right_tv_show) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(right_text);
        } else {
            right_tv.setVisibility(View.GONE);

        }
    }

    /**
     * Finishes the activity, which also drops it from ActivityManager's stack through the override
     * below.
     */
    protected void registBack() {
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The cast is unchecked, so a wrong T throws ClassCastException where the result is assigned,
     * not here.
     */
    protected <T extends View> T $(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    protected void showMessage(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.toast(mContext, message);
    }

    public void onSuccess(int method, Object obj) {
        hideL();
    }

    /**
     * The error string is parsed as JSON, and the codes defect, error, replace and overdue show
     * nothing. Any other code, including a missing one read as "", toasts the whole raw string.
     * For example, {"code":"overdue"} is silent, while {"code":"x"} shows that JSON text. A string
     * that is not JSON is toasted as it is.
     */
    public void onFail(int method, String error) {
        hideL();
        String code = "";
        try {
            JSONObject mJSONObject = new JSONObject(error);
            code = mJSONObject.optString("code", "");
            if (!code.equals("defect")
                    && !code.equals("error")
                    && !code.equals("replace")
                    && !code.equals("overdue")) {

                showMessage(error);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showMessage(error);
        }
    }

    public void onError(int method, String error) {
        hideL();
        // A fixed message is shown whatever the error text says.
        showMessage("网络连接异常...");
    }

    public void setWindowBack(float num) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha, from 0 for fully transparent to 1 for opaque.
        lp.alpha = num;
        getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        super.finish();
        // Removed after super.finish, which touches the stack field directly rather than through a
        // method.
        ActivityManager.getAppManager().activityStack.remove(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When a view has focus, the keyboard is hidden and its result is returned, so
        // super.onTouchEvent is skipped for that touch.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE));
            return manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Same empty-message guard as showMessage, but shown with a plain Toast instead of ToastUtils.
     */
    protected void tip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

}
