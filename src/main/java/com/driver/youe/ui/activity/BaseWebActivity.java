/*
 * getBundleExtras copies the extras into fields, and initViewsAndEvents uses them to set up the
 * back button, title, right-hand text and the BrowserLayout. The remaining overrides turn off the
 * base class's features: no loading view, no translucent status bar, no custom transition and no
 * EventBus binding, and network changes are ignored.
 */
package com.driver.youe.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.driver.youe.R;
import com.github.cytetec.library.base.BaseSwipeBackCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.widgets.BrowserLayout;

/**
 * 网页：标题 "BUNDLE_KEY_TITLE"，地址 "BUNDLE_KEY_URL"，"BUNDLE_KEY_SHOW_BOTTOM_BAR" 为 true 时显示
 * 浏览器底栏。"BUNDLE_KEY_TITLE_RIGHT" 给出右上角文字（计费规则页的 "查看座位"），点击后以
 * "BUNDLE_KEY_TITLE_RIGHT_DATA"（座位数）打开 SpellDetailSeatActivity。
 */
public class BaseWebActivity extends BaseSwipeBackCompatActivity {
    public final static String BUNDLE_TITLE = "BUNDLE_KEY_TITLE";
    public final static String BUNDLE_URL = "BUNDLE_KEY_URL";
    public final static String BUNDLE_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";
    public final static String BUNDLE_TITLE_RIGHT = "BUNDLE_KEY_TITLE_RIGHT";
    /**
     * Read with getString, so the seat count must be sent as a string; an extra of another type
     * reads as null.
     */
    public final static String BUNDLE_TITLE_RIGHT_DATA = "BUNDLE_KEY_TITLE_RIGHT_DATA";
    private String mWebTitle;
    private String mWebUrl;
    private boolean isShowBottomBar;
    private String mRightTitle;
    private String mRightData;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Absent keys give null here. A null title falls back to a default string, a null right
        // title hides that text, and a null URL only shows a toast.
        mWebTitle = extras.getString(BUNDLE_TITLE);
        mWebUrl = extras.getString(BUNDLE_URL);
        // getBoolean defaults to false, so the browser controller stays hidden unless it is asked
        // for.
        isShowBottomBar = extras.getBoolean(BUNDLE_SHOW_BOTTOM_BAR);
        mRightTitle = extras.getString(BUNDLE_TITLE_RIGHT);
        mRightData = extras.getString(BUNDLE_TITLE_RIGHT_DATA);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_activity_base_web;
    }

    @Override
    protected void initViewsAndEvents() {
        BrowserLayout browserLayout = (BrowserLayout) findViewById(R.id.s_web_browser);
        ImageView ivBack = (ImageView) findViewById(R.id.left_iv);
        ivBack.setImageResource(R.drawable.return_white);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(mWebTitle) ? getString(R.string.s_web_title) : mWebTitle);
        TextView txtRight = (TextView) findViewById(R.id.right_tv);
        // Without a right title the view is gone and cannot be clicked; setText(null) simply
        // leaves it empty.
        txtRight.setVisibility(TextUtils.isEmpty(mRightTitle) ? View.GONE : View.VISIBLE);
        txtRight.setText(mRightTitle);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The seat value is passed on under "seat" exactly as received, possibly null.
                bundle.putString("seat", mRightData);
                readyGo(SpellDetailSeatActivity.class, bundle);
            }
        });
        // With no URL nothing loads and the page stays blank apart from the toast.
        if (!TextUtils.isEmpty(mWebUrl)) {
            browserLayout.loadUrl(mWebUrl);
        } else {
            showToast(getString(R.string.s_web_no_url));
        }
        if (isShowBottomBar) {
            browserLayout.showBrowserController();
        } else {
            browserLayout.hideBrowserController();
        }
    }

    @Override
    protected View getLoadingTargetView() {
        // Returning null gives the base class no view for loading states.
        return null;
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // EventBus binding is declined, and onEventComming below does nothing in any case.
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }
}
