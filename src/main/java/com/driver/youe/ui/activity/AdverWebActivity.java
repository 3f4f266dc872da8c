/*
 * Shows an advertisement page in an embedded browser and lets the user share it from a dialog of
 * platforms. Intent extras give the title, page URL, bottom-bar flag and an optional serializable
 * advert bean, and they are read before the views are set up. Picking an item in
 * ShareFriendsDialog calls back into onItemClick, which checks that the platform is installed and
 * then builds a Umeng web share from the bean in share(). SMS instead sends the page URL and may
 * first go through a runtime permission request that resolves in onRequestPermissionsResult.
 */
package com.driver.youe.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.driver.youe.R;
import com.driver.youe.bean.HomeAdverListBean;
import com.driver.youe.widgets.LoadDialog;
import com.driver.youe.widgets.dialog.ShareFriendsDialog;
import com.github.cytetec.library.base.BaseSwipeBackCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.CommonUtils;
import com.github.cytetec.library.utils.ToastUtils;
import com.github.cytetec.library.widgets.BrowserLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 广告内页界面
 */
public class AdverWebActivity extends BaseSwipeBackCompatActivity implements ShareFriendsDialog.OnItemClickListener {

    public final static String BUNDLE_TITLE = "BUNDLE_KEY_TITLE";
    public final static String BUNDLE_URL = "BUNDLE_KEY_URL";
    public final static String BUNDLE_SHOW_BOTTOM_BAR = "BUNDLE_KEY_SHOW_BOTTOM_BAR";
    public final static String BUNDLE_RIGHT_SHARE = "BUNDLE_KEY_TITLE_RIGHT_SHARE";
    /**
     * Filled from the extras; when the title or URL is empty, fallback text or a toast is used
     * instead.
     */
    private String mWebUrl = null;
    private String mWebTitle = null;
    /**
     * The initializer is always overwritten in getBundleExtras, where getBoolean returns false
     * when the key is missing, so a caller must pass true to keep the bar.
     */
    private boolean isShowBottomBar = true;
    /**
     * Stays null when no bean is passed; the "分享" label is then not set and every platform path
     * through share() only toasts.
     */
    private HomeAdverListBean.HomeAdverBean homeAdverBean = null;
    private BrowserLayout mBrowserLayout = null;
    private ImageView ivBack = null;
    private TextView mTxtTitle = null;
    private TextView mTxtTitleRight = null;
    private ShareFriendsDialog mSharePopUpwindow = null;
    /**
     * Request code for the SEND_SMS permission request, matched again in
     * onRequestPermissionsResult.
     */
    public static final int SMS = 0x65;
    private UMShareAPI mShareAPI = null;
    /**
     * Holds the last platform picked in onItemClick, which is then passed to share().
     */
    private SHARE_MEDIA platform = null;
    private LoadDialog mLoadDialog = null;
    //分享列表项
    private String[] mStrings = new String[]{"QQ", "微信","朋友圈","微博", "短信"};

    @Override
    protected void getBundleExtras(Bundle extras) {
        mWebTitle = extras.getString(BUNDLE_TITLE);
        mWebUrl = extras.getString(BUNDLE_URL);
        isShowBottomBar = extras.getBoolean(BUNDLE_SHOW_BOTTOM_BAR);
        homeAdverBean = (HomeAdverListBean.HomeAdverBean) extras.getSerializable(BUNDLE_RIGHT_SHARE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.layout_adver_web;
    }

    @Override
    protected void initViewsAndEvents() {
        setSystemBarTintDrawable(getResources().getDrawable(R.drawable.sr_primary));
        mBrowserLayout = ButterKnife.findById(this, R.id.common_web_browser_layout);
        ivBack = ButterKnife.findById(this, R.id.left_iv);
        mTxtTitle = ButterKnife.findById(this, R.id.tv_title);
        ivBack.setImageResource(R.drawable.return_white);
        mTxtTitleRight = ButterKnife.findById(this, R.id.right_tv);
        // Created here, but it is only dismissed in onResume; share progress uses LoadDialog's
        // static show and dismiss instead.
        mLoadDialog = new LoadDialog(mContext,true,"优e正在加载中");
        mShareAPI = UMShareAPI.get(mContext);
        // Built before the click listener below, which only shows the dialog when it exists.
        initSharePopup();
        if (homeAdverBean != null){//分享按钮
            mTxtTitleRight.setText("分享");
        }
        // Set whether or not a bean exists, so tapping an empty right label still opens the
        // dialog.
        mTxtTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSharePopUpwindow != null && !mSharePopUpwindow.isShowing()){//分享
                    mSharePopUpwindow.show();
                }
            }
        });
        // An empty or missing title falls back to the generic "网页" text.
        if(!CommonUtils.isEmpty(mWebTitle)){
            mTxtTitle.setText(mWebTitle);
        }else{
            mTxtTitle.setText("网页");
        }

        // Without a URL nothing is loaded and only a toast tells the user.
        if(!CommonUtils.isEmpty(mWebUrl)){
            mBrowserLayout.loadUrl(mWebUrl);
        }else{
            showToast("获取URL地址失败");
        }
        if(isShowBottomBar == false){
            mBrowserLayout.hideBrowserController();
        }else{
            mBrowserLayout.showBrowserController();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initSharePopup(){
        mSharePopUpwindow = new ShareFriendsDialog(mContext);
        mSharePopUpwindow.setOnItemClickListener(this);
    }

    /**
     * Progress starts on onStart and is dismissed on each of the three outcomes; only a success
     * shows a tip, made of the platform name plus "分享成功".
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LoadDialog.show(AdverWebActivity.this);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LoadDialog.dismiss(AdverWebActivity.this);
            tip(share_media + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LoadDialog.dismiss(AdverWebActivity.this);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LoadDialog.dismiss(AdverWebActivity.this);
        }
    };

    /**
     * The thumbnail is the bean's share icon loaded from its URL, or the app icon when the icon
     * string is empty. The web link must be non-null, or the share is dropped with the same toast
     * as a missing bean. Both the image and the UMWeb are attached, and results come back through
     * mUMShareListener.
     */
    private void share(SHARE_MEDIA media) {
        if (homeAdverBean == null) {
            ToastUtils.toast(mContext, "未获取到分享地址");
            return;
        }
        UMImage image = null;
        if (!TextUtils.isEmpty(homeAdverBean.getShare_icon())) {
            image = new UMImage(mContext, homeAdverBean.getShare_icon());//网络图片
        } else {
            image = new UMImage(mContext, R.mipmap.icon);//本地资源图片
        }
        image.compressFormat = Bitmap.CompressFormat.PNG;
        if (homeAdverBean.getTo_link() != null) {
            String targetUrl = homeAdverBean.getTo_link();
            UMWeb web = new UMWeb(targetUrl);
            web.setTitle(homeAdverBean.getShare_title());
            web.setThumb(image);  //缩略图
            web.setDescription(homeAdverBean.getShare_describe());//描述
            // Casts mContext to Activity, so mContext must be an Activity here.
            new ShareAction((Activity) mContext).setPlatform(media).withMedia(image).withMedia(web).setCallback(mUMShareListener).share();
        } else {
            ToastUtils.toast(mContext, "未获取到分享地址");
        }
    }

    private void loadingShow(){
        if (mLoadDialog != null && !mLoadDialog.isShowing()) {
            mLoadDialog.show();
        }
    }

    private void loadingHide(){
        if (mLoadDialog != null && mLoadDialog.isShowing()) {
            mLoadDialog.dismiss();
        }
    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return true;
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
    protected void onResume() {
        super.onResume();
        // Clears any loading dialog left open when the user comes back, for example from an
        // external share app.
        loadingHide();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the Umeng API after the base teardown; mShareAPI is set in initViewsAndEvents,
        // so that must have run.
        mShareAPI.release();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The dialog is closed first, so it is gone on every path, including the early returns.
        if(mSharePopUpwindow != null
                && mSharePopUpwindow.isShowing()){
            mSharePopUpwindow.dismiss();
        }

        // Each case maps the label to a SHARE_MEDIA value and returns early with a toast if that
        // app is not installed. For example, position 2 gives "朋友圈", which maps to WEIXIN_CIRCLE
        // and uses the same not-installed message as "微信".
        String Name = mStrings[position];
        switch (Name){
            case "QQ":
                platform = SHARE_MEDIA.QQ;
                if (!mShareAPI.isInstall((Activity) mContext, platform) ) {
                    ToastUtils.toast(this, getResources().getString(R.string.no_install_qq));
                    return;
                }
                break;
            case "微信":
                platform = SHARE_MEDIA.WEIXIN;
                if (!mShareAPI.isInstall((Activity) mContext, platform) ) {
                    ToastUtils.toast(this, getResources().getString(R.string.no_install_wx));
                    return;
                }
                break;

            case "微博":
                platform = SHARE_MEDIA.SINA;
                if (!mShareAPI.isInstall((Activity) mContext, platform) ) {
                    ToastUtils.toast(this, getResources().getString(R.string.no_install_sina));
                    return;
                }
                break;

            case "朋友圈":
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (!mShareAPI.isInstall((Activity) mContext, platform) ) {
                    ToastUtils.toast(this, getResources().getString(R.string.no_install_wx));
                    return;
                }
                break;

            // SMS does not go through share(). It sends mWebUrl rather than the bean's link and
            // returns without a tip. A missing permission is requested first.
            case "短信":
                if(hasPermission(Manifest.permission.SEND_SMS)){
                    ActivityUtils.startMessageActivity(this,mWebUrl);
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, SMS);
                }
                return;
        }
        // Only reached by the four app platforms that passed their install check.
        tip(Name+"分享");
        share(platform);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Other request codes are ignored here.
        if (requestCode == SMS) {
            // 0 equals PackageManager.PERMISSION_GRANTED, and any other result (or an interrupted
            // request's empty results) counts as refused.
            if(grantResults.length > 0 && grantResults[0] == 0) {
                ActivityUtils.startMessageActivity(this,mWebUrl);
            }else{
                showToast("短信分享已被拒绝");
            }
        }
    }

    /**
     * Returns false at the first permission that is not granted; an empty argument list returns
     * true.
     */
    protected boolean hasPermission(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Null or empty messages are skipped, so no blank toast appears.
     */
    protected void tip(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
