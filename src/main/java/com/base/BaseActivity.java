package com.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.driver.youe.R;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.ARequestCallback;

/**
 * Base of the app's screens: the library activity base plus the common title bar, toasts and
 * request callbacks. A screen with a map view sets it up in initMap.
 */
public abstract class BaseActivity extends BaseAppCompatActivity implements ARequestCallback {

    public ImageView left_iv;
    public ImageView right_iv;
    public TextView left_tv;
    public TextView middle_tv;
    public TextView right_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isApplyKitKatTranslucency()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    protected abstract boolean isApplyKitKatTranslucency();

    /** runs after initViewsAndEvents, with the saved state a map view needs */
    protected void initMap(Bundle savedInstanceState) {
    }

    /**
     * The layout must hold left_iv, right_iv, left_tv, tv_title and right_tv. An icon id of -1
     * hides that icon; every element whose flag is false is GONE.
     */
    public void initTitle(boolean leftVisibility, boolean middleVisibility, boolean rightVisibility,
                          boolean left_tv_show, boolean right_tv_show, int left_icon_id, String middle_text, int right_icon_id, String left_text, String right_text) {
        left_iv = (ImageView) findViewById(R.id.left_iv);
        right_iv = (ImageView) findViewById(R.id.right_iv);
        left_tv = (TextView) findViewById(R.id.left_tv);
        middle_tv = (TextView) findViewById(R.id.tv_title);
        right_tv = (TextView) findViewById(R.id.right_tv);
        showIcon(left_iv, leftVisibility, left_icon_id);
        showText(middle_tv, middleVisibility, middle_text);
        showIcon(right_iv, rightVisibility, right_icon_id);
        showText(left_tv, left_tv_show, left_text);
        showText(right_tv, right_tv_show, right_text);
    }

    /**
     * The icon shows when asked for and given (not -1), else it is GONE; BaseFragment's title bar
     * uses this and showText too.
     */
    static void showIcon(ImageView view, boolean visible, int iconId) {
        if (visible && iconId != -1) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(iconId);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /** the text shows when asked for; else it is GONE */
    static void showText(TextView view, boolean visible, String text) {
        if (visible) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    protected void registBack() {
        findViewById(R.id.left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected void tip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    protected void showMessage(String message) {
        if (!TextUtils.isEmpty(message))
            ToastUtils.toast(mContext, message);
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
