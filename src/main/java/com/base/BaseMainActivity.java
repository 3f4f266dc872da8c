/*
 * Base activity that the app's screens extend, combining a library activity with the view and
 * network-callback interfaces. On creation it tints the status bar and prepares a progress dialog,
 * and setContentView then looks up the shared toolbar. initTitle and registBack wire the common
 * title bar, and network callbacks report through hideL and toasts. finish also drops the activity
 * from ActivityManager's stack, and touches outside a focused view close the soft keyboard.
 */
package com.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.JunApp;
import com.github.cytetec.library.R;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.RequestConstant;
import com.manager.ActivityManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMainActivity extends BaseMainAppCompatActivity implements BaseView, ARequestCallback, RequestConstant {

    protected Toolbar mToolbar;
    public TextView middle_tv ,left_tv,right_tv;
    public ImageView right_iv,left_iv;
    protected ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSystemBarTintDrawable(getResources().getDrawable(R.drawable.status_bar));
        // Created once per activity with a light Holo theme; nothing in this class shows it, so
        // subclasses decide when to display it.
        mProgressDialog = new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        mProgressDialog.setMessage("正在加载中...");
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looked up only after the layout is inflated; if the layout has no common_toolbar view,
        // mToolbar stays null.
        mToolbar = ButterKnife.findById(this, R.id.common_toolbar);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected JunApp getBaseApplication() {
        // Throws ClassCastException if the application object is not a JunApp.
        return (JunApp) getApplication();
    }

    @Override
    public void showError(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showException(String errorMsg) {
        toggleShowError(true, errorMsg, null);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, null);
    }


    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    /**
     * showL and hideL are empty here, but onSuccess, onError and onFail all call hideL, so a
     * subclass that overrides it gets its loading indicator dismissed on every response.
     */
    @Override
    public void showL() {
    }

    @Override
    public void hideL() {
    }

    @Override
    public void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    /**
     * The layout must contain all five ids, or setVisibility throws NullPointerException. Each
     * element is shown only when its flag is true; the two icons also need an id other than -1, so
     * isHasLeft true with drawId -1 still hides the left icon.
     */
    public void initTitle(boolean isHasLeft, boolean isHasMid, boolean isHasRight, boolean isHasLeft_tv, boolean isHasRight_tv, int drawId, String middle, int drawId2, String leftStr, String rightStr) {
        left_iv = (ImageView) findViewById(R.id.left_iv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        left_tv = (TextView) findViewById(R.id.left_tv);
        middle_tv = (TextView) findViewById(R.id.tv_title);
        right_tv = (TextView) findViewById(R.id.right_tv);

        if (isHasLeft && drawId != -1) {
            left_iv.setVisibility(View.VISIBLE);
            left_iv.setImageResource(drawId);
        } else {
            left_iv.setVisibility(View.GONE);
        }
        if (isHasMid) {
            middle_tv.setVisibility(View.VISIBLE);
            middle_tv.setText(middle);
        } else {
            middle_tv.setVisibility(View.GONE);
        }
        if (isHasRight && drawId2 != -1) {
            right_iv.setVisibility(View.VISIBLE);
            right_iv.setImageResource(drawId2);
        } else {
            right_iv.setVisibility(View.GONE);
        }

        if (isHasLeft_tv) {
            left_tv.setVisibility(View.VISIBLE);
            left_tv.setText(leftStr);
        } else {
            left_tv.setVisibility(View.GONE);
        }
        if (isHasRight_tv) {
            right_tv.setVisibility(View.VISIBLE);
            right_tv.setText(rightStr);
        } else {
            right_tv.setVisibility(View.GONE);
        }

    }

    /**
     * Also needs left_iv in the current layout; tapping it closes the activity through the
     * overridden finish.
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
     * Unchecked cast: a view of the wrong type surfaces as ClassCastException where the caller
     * assigns the result.
     */
    protected <T extends View> T $(View v, int id) {
        return (T) v.findViewById(id);
    }


    protected void tip(String msg) {
        // Null or empty messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }



    protected abstract boolean isApplyKitKatTranslucency();

    protected void showMessage(String result) {
        ToastUtils.toast(mContext, result);
    }


    @Override
    public void onSuccess(int what, Object obj) {
        // Only dismisses loading; subclasses override it to handle the result and should call
        // super.
        hideL();

    }

    @Override
    public void onError(int what, String error) {
        hideL();
        showMessage("网络连接异常...");
    }

    /**
     * The failure text is parsed as JSON. If its code field is one of the four listed values,
     * nothing is shown; any other code shows the raw text. For example, {"code":"overdue"} shows
     * nothing, while plain text such as timeout fails to parse and is toasted as is.
     */
    @Override
    public void onFail(int what, String code) {
        hideL();

        try {
            JSONObject jsonObject = new JSONObject(code);
            String error = jsonObject.optString("code","");
            if (error.equals("defect")){

            }else  if (error.equals("error")){

            }else  if (error.equals("replace")){

            } else  if (error.equals("overdue")){

            }else {
                showMessage(code);
            }

        }catch (JSONException e){
            e.printStackTrace();
            showMessage( code);
        }
    }

    /**
     * Sets the opacity of the whole window, where 1f is fully opaque and smaller values make it
     * more transparent.
     */
    public void setWindowBack(float bg){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bg;
        getWindow().setAttributes(lp);
    }

    @Override
    public void finish() {
        super.finish();
        // Removing it here keeps ActivityManager's stack in step with activities that close
        // through finish.
        ActivityManager.getAppManager().activityStack.remove(this);
    }



    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a view has focus, the touch is used only to hide the keyboard. The method returns
        // whether hiding succeeded and skips the superclass handling.
        if (getCurrentFocus() != null) {
            InputMethodManager manager = ((InputMethodManager) this
                    .getSystemService(Activity.INPUT_METHOD_SERVICE));
            boolean flag = manager.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
            return flag;
        }
        return super.onTouchEvent(event);
    }
}
