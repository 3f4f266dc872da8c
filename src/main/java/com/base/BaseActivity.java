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
        if (leftVisibility && left_icon_id != -1) {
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
        if (rightVisibility && right_icon_id != -1) {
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
