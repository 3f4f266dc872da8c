/*
 * Shows the driver's invitation counters and shares an invite link. initViewsAndEvents reads type
 * and actId from the host activity's intent, then getInviteInfo sends a request under code 111.
 * onSuccess fills the three counters, builds rulesUrl and yq_url from the response, and shows or
 * hides the rules link. The click handlers and the list callback then use those URLs: share
 * buttons pass a SHARE_MEDIA value to share, the QR button opens a dialog for yq_url, and SMS
 * first needs SEND_SMS. Until onSuccess sets yq_url, the share, QR and SMS paths stop early.
 */
package com.driver.youe.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.BaseFragment;
import com.bumptech.glide.Glide;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.InviteDriverBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.dialog.QRCodeDialog;
import com.driver.youe.widgets.dialog.ShareFriendsDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.ToastUtils;
import com.http_okhttp.ARequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

public class InvitationAwardFragment extends BaseFragment implements ShareFriendsDialog.OnItemClickListener {

    /**
     * Package-visible so the generated view binder can fill them; they are null before binding and
     * after unbind.
     */
    TextView txtInvite;
    TextView txtActive;
    ImageView viewBg;
    View view;

    TextView tvCount;
    TextView tvInvitedCount;
    TextView tvActiveCount;


    TextView tvRules;

    /**
     * Sent as customer_type in the invite link; share uses "1" to pick the first title and
     * description pair.
     */
    private String inviteState = "1"; //邀请类型

    /**
     * 推荐司机的活动id
     */
    private String actId;
    /**
     * Built in onSuccess from the environment base URL, the relative ruleUrl and the period id.
     */
    private String rulesUrl;//规则说明链接
    /**
     * Stays null until onSuccess sees a non-empty inviteUrl; share, the QR dialog and SMS all
     * check it first.
     */
    private String yq_url;//邀请链接地址
    /**
     * Set in onSuccess; it goes into rulesUrl and into the bundle for the invite info screen.
     */
    private String id;//活动id

    private ShareFriendsDialog dialog;
    /**
     * onItemClick maps a list position to a label through this array, so its order must match the
     * order of the items that report clicks.
     */
    private String[] mStrings = {"QQ", "微信", "朋友圈", "微博", "短信"};

    /**
     * The value goes into the fragment arguments under the key type, while initViewsAndEvents
     * reads type from the host activity's intent extras.
     */
    public static InvitationAwardFragment newInstance(String param1) {
        InvitationAwardFragment fragment = new InvitationAwardFragment();
        Bundle args = new Bundle();
        args.putString("type", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, "邀请好友", -1,"","");
        registerBack();
        // Missing extras fall back to an empty bundle, giving inviteState "1" and actId "". If the
        // activity or intent is null, actId stays null.
        if (getActivity() != null && getActivity().getIntent() != null) {
            Bundle bundle = getActivity().getIntent().getExtras();
            if (bundle == null) bundle = new Bundle();
            inviteState = bundle.getString("type", "1");
            actId = bundle.getString("actId", "");
        }
        //友盟分享
        mShareAPI = UMShareAPI.get(mContext);
        //邀请信息
        getInviteInfo();
    }

    /**
     * 获取分享链接
     */
    private void getInviteInfo() {
        // When offline, the network error state is shown and no request is sent, so the counters
        // and URLs stay unset.
        if (!NetWorkUtil.isNetWorkOK(getActivity())){
            toggleNetworkError(true,null);
            return;
        }
        toggleShowLoading(true, getString(R.string.ing_working));
        // Reads employee_id from the global current driver, which must already be set; it is sent
        // as a string.
        int driverId = DriverApp.mCurrentDriver.employee_id;
        // onSuccess matches code 111 to recognise this response, which is parsed as
        // InviteDriverBean.
        MainBiz.driverInvite(this, InviteDriverBean.class, 111, driverId + "", actId);
    }

    @Override
    public void onFail(int method, String message) {
        super.onFail(method, message);
        // Hides only the loading state; yq_url keeps its previous value, so sharing still stops
        // while it is empty.
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    @Override
    public void onError(int method, String message) {
        super.onError(method, message);
        toggleShowLoading(false, getString(R.string.ing_working));
    }

    @Override
    public void onSuccess(int method, Object object) {
        super.onSuccess(method, object);
        toggleShowLoading(false, getString(R.string.ing_working));
        if (method == 111) {
            //邀请
            InviteDriverBean bean = (InviteDriverBean) object;
            if (bean == null) {
                return;
            }
            tvCount.setText(bean.data.ing + "");
            tvInvitedCount.setText(bean.data.sucess + "");//已邀请
            tvActiveCount.setText(bean.data.money + "");

            // Concatenation makes id non-empty even when bean.id is null, so the actId query below
            // is always appended.
            id = bean.id + "";//这一期id
            rulesUrl = bean.ruleUrl;
            // Example: base B, ruleUrl "/rule.html", id 7 gives "B/rule.html?actId=7". The base is
            // DEBUG_URL when ISDUBUG is set, otherwise RELEASE_URL.
            rulesUrl = (ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL) + rulesUrl
                    + (!TextUtils.isEmpty(id) ? "?actId=" + id : "");
            if (!TextUtils.isEmpty(bean.inviteUrl)) {
                // Example: inviteUrl "/invite", inviteState "1", employee_id 42 gives base +
                // "/invite?customer_type=1&invite_id=42". An empty inviteUrl leaves yq_url
                // unchanged.
                yq_url = (ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL) + bean.inviteUrl
                        + "?customer_type=" + inviteState + "&" + "invite_id=" + DriverApp.mCurrentDriver.employee_id;
            }
            // Tests the raw ruleUrl, because the concatenation above never leaves rulesUrl empty.
            if (!TextUtils.isEmpty(bean.ruleUrl)) {
                tvRules.setVisibility(View.VISIBLE);
            } else {
                tvRules.setVisibility(View.GONE);
            }
            // Without imgUrl the background keeps whatever image it already shows.
            if (!TextUtils.isEmpty(bean.imgUrl)) {
                Glide.with(mContext).load(bean.imgUrl).into(viewBg);
            }

        }
    }

    //**************************************************友盟分享********************************************************************
    private UMShareAPI mShareAPI = null;
    //分享对象
    private SHARE_MEDIA umShareMedia = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // All four callbacks are empty, so the restored authorization result does not change this
        // fragment's state.
        super.onCreate(savedInstanceState);
        //恢复友盟授权结果
        UMShareAPI.get(getActivity()).fetchAuthResultWithBundle(
                getActivity(), savedInstanceState, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }
                });
    }


    public void onClick(View v) {
        // Fast repeat clicks are dropped here, on top of the binder's debouncing.
        if (DriverUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.share_wet:
                //邀请微信好友
                umShareMedia = SHARE_MEDIA.WEIXIN;
                // Assumes mContext is an Activity. If the app for the medium is not installed, a
                // toast is shown instead of sharing; WEIXIN and WEIXIN_CIRCLE share the same
                // message.
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                    share(umShareMedia);
                } else {
                    ToastUtils.toast(getActivity(), getResources().getString(R.string.no_install_wx));
                }
                break;
            case R.id.share_pyq:
                //微信朋友圈
                umShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                    share(umShareMedia);
                } else {
                    ToastUtils.toast(getActivity(), getResources().getString(R.string.no_install_wx));
                }
                break;
            case R.id.share_qq:
                umShareMedia = SHARE_MEDIA.QQ;
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                    share(umShareMedia);
                } else {
                    // For QQ the missing-app message goes through showMessage rather than
                    // ToastUtils.
                    showMessage(getResources().getString(R.string.no_install_qq));
                }
                break;
            case R.id.share_code:
                // With no invite URL yet, this returns without any message, unlike share.
                if (TextUtils.isEmpty(yq_url)) {
                    return;
                }
                QRCodeDialog qrCodeDialog = new QRCodeDialog(mContext, yq_url);
                qrCodeDialog.show();
                break;
            case R.id.tv_rules:
                //规则说明
                Bundle bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "奖励规则说明");
                bundle.putString("BUNDLE_KEY_URL", rulesUrl);
                // If onSuccess has not run yet, rulesUrl is still null when the web page opens.
                readyGo(BaseWebActivity.class, bundle);
                break;
            case R.id.ll_invite_info:
                //邀请信息
                Bundle params = new Bundle();
                // The container activity receives key 93 together with the period id from
                // onSuccess.
                params.putInt("key", 93);
                params.putString("id", id);
                readyGo(LoginContainerActivity.class, params);

                break;
        }

    }


    //复制到剪切板
    private void copy(String text) {
        // Uses the text-only android.content.ClipboardManager setText call.
        ClipboardManager cm = (ClipboardManager) getActivity()
                .getSystemService(Activity.CLIPBOARD_SERVICE);
        cm.setText(text);
        tip("复制链接成功");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // position indexes mStrings directly, so a position past its five entries throws
        // ArrayIndexOutOfBoundsException.
        String item = mStrings[position];
        // Each app branch records the medium and returns early if the app is missing; otherwise it
        // breaks out to the shared tip and share call at the end.
        switch (item) {
            case "微信":
                umShareMedia = SHARE_MEDIA.WEIXIN;
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                } else {
                    ToastUtils.toast(getActivity(), getResources().getString(R.string.no_install_wx));
                    return;
                }
                break;
            case "朋友圈":
                umShareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                } else {
                    ToastUtils.toast(getActivity(), getResources().getString(R.string.no_install_wx));
                    return;
                }
                break;
            case "QQ":
                umShareMedia = SHARE_MEDIA.QQ;
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                } else {
                    showMessage(getResources().getString(R.string.no_install_qq));
                    return;
                }
                break;
            case "微博":
                umShareMedia = SHARE_MEDIA.SINA;
                if (mShareAPI.isInstall((Activity) mContext, umShareMedia)) {
                } else {
                    ToastUtils.toast(getActivity(), getResources().getString(R.string.no_install_sina));
                    return;
                }
                break;
            // SMS bypasses share: it needs yq_url and SEND_SMS, and this branch always returns, so
            // the trailing share call never runs for it.
            case "短信":
                if (TextUtils.isEmpty(yq_url)) {
                    tip("分享地址未获取成功");
                    return;
                }
                if (hasPermission(Manifest.permission.SEND_SMS)) {
                    //发送短信
                    ActivityUtils.startMessageActivity(getActivity(), yq_url);
                } else {
                    String[] phoneNums = new String[]
                            {Manifest.permission.SEND_SMS};
                    // Code 101 ties this request to onRequestPermissionsResult, which opens the
                    // SMS screen once permission is granted.
                    requestPermissions(phoneNums, 101);
                }

                return;
        }
        // Reached only by the four app labels, after their install check passes.
        tip(item + "分享");
        share(umShareMedia);
    }

    /*用户允许权限回调*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only grantResults[0] is checked because SEND_SMS is the single permission requested
        // under 101; an empty array counts as a denial.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ActivityUtils.startMessageActivity(getActivity(), yq_url);
            } else {
                showToast("短信分享已被拒绝");
            }
        }
    }


    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Only success produces a message; start, error and cancel are ignored.
            tip(platform + "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    /**
     * 分享邀请链接到指定平台
     */
    private void share(SHARE_MEDIA medium) {
        // If the invite link has not loaded, share shows a tip and returns without building a
        // share.
        if (TextUtils.isEmpty(yq_url)) {
            tip("分享地址未获取成功");
            return;
        }
        // The app icon serves as both the attached image and the web card's thumbnail; thumb is
        // never passed to ShareAction.
        UMImage thumb = new UMImage(mContext, R.mipmap.icon);
        UMImage image = new UMImage(mContext, R.mipmap.icon);
        thumb.setThumb(image);
        image.compressFormat = Bitmap.CompressFormat.PNG;
        UMWeb web = new UMWeb(yq_url);
        // inviteState "1" picks the first title and description; any other value picks the second
        // pair.
        web.setTitle(inviteState.equals("1") ? "欢迎加入悦途网约车平台" : getString(R.string.youedriver));//标题
        web.setThumb(image);  //缩略图
        web.setDescription(inviteState.equals("1") ? "海量订单、超低抽佣、定价合理" : "接受邀请，享受美好出行");//描述
        // Two media are attached, the icon image and the web link, and mUMShareListener reports
        // only a success.
        new ShareAction(getActivity()).setPlatform(medium)
                .withMedia(image)
                .withMedia(web)
                .setCallback(mUMShareListener).share();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on mShareAPI having been set in initViewsAndEvents.
        mShareAPI.release();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_invitation_award;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Not subscribed to the event bus, which is why onEventComming is empty.
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
