/*
 * Drives a driver's settings screen. It fills the item labels from a string array, gates most
 * entries on an account status read from the host activity's intent, toggles a floating-button
 * preference and handles logout. initViewsAndEvents runs the setup, while onClick and loginOut
 * receive clicks from the view binder. status and id from the intent are shared by the click gate
 * and the logout request, and overlayData mirrors the "overlay" preference. Logout either calls
 * logout() at once or first sends an updateOnOffListenSet request and calls logout() only on its
 * success; logout() clears the token and finishes the activity with result 112.
 */
package com.driver.youe.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.DriverBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.service.FloatingButtonService;
import com.driver.youe.ui.activity.BaseWebActivity;
import com.driver.youe.ui.activity.LoginContainerActivity;
import com.driver.youe.ui.activity.OwnerJoinActivity;
import com.driver.youe.ui.activity.travel.AlterServiceTypeActivity;
import com.driver.youe.utils.DriverUtils;
import com.driver.youe.widgets.PersonalInfoItemView;
import com.driver.youe.widgets.dialog.OverLayRemindDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ActivityUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TokenUtil;
import com.github.cytetec.library.widgets.dialog.CustomDialog;
import com.http_okhttp.ARequest;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Arrays;
import java.util.List;

public class SettingFragment extends BaseFragment {
    LinearLayout llSettingContent;
    //个人资料展示的列表
    PersonalInfoItemView personInfoList;
    //个人资料收集中心
    PersonalInfoItemView personInfoCenter;
    //账号与安全
    PersonalInfoItemView security;
    //悬浮button
    AutoRelativeLayout overlay;
    TextView txtOverlay;
    ImageView imgOverlay;
    //问题反馈
    PersonalInfoItemView suggestFeedback;
    //法律条款
    PersonalInfoItemView lefalTerms;
    //关于耶
    PersonalInfoItemView aboutYe;
    //（第三方信息共享清单）
    PersonalInfoItemView thirdShareList;
    TextView outLogin;
    //切换服务类型(只有Debug环境才显示)
    PersonalInfoItemView serviceType;
    View serviceTypeLine;

    /**
     * dialog is built once and reused by loginOut; cheZhuJiaMeng is replaced on every status
     * prompt, so its listeners dismiss whichever prompt was created last.
     */
    private CustomDialog dialog, cheZhuJiaMeng;
    /**
     * Read from the host activity's intent extras and sent as a string in the update request; it
     * stays 0 when the extras are missing.
     */
    private int id;

    /**
     * The default of 0 means that, without intent extras, every gated item redirects to
     * OwnerJoinActivity through cheZhuStatus.
     */
    private int status = 0;//0未认证 1待审核 2  3未通过  4 停用  5 冻结
    /**
     * Local copy of the "overlay" preference; each path that changes one also writes the other, so
     * the switch image and the stored value agree.
     */
    private boolean overlayData = false;//悬浮控件是否开启

    OverLayRemindDialog overlayDialog;//提醒打开悬浮窗弹框

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_setting;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return llSettingContent;
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.main_mime_setting), -1, "", "");
        registerBack();
        serviceTypeVisible();
        initItemViews();
    }

    private void serviceTypeVisible() {
        // The service-type switcher and its divider show only when ARequest.ISDUBUG is set; GONE
        // rather than INVISIBLE means they take no space.
        if (ARequest.ISDUBUG) {
            serviceType.setVisibility(View.VISIBLE);
            serviceTypeLine.setVisibility(View.VISIBLE);
        } else {
            serviceType.setVisibility(View.GONE);
            serviceTypeLine.setVisibility(View.GONE);
        }
    }

    private void initItemViews() {
        // Array positions are fixed: index 0 labels serviceType, 1 security, 2 the overlay text,
        // and 3 to 8 the remaining rows, so the array needs at least nine entries or get throws.
        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.setting_item_view));
        security.setLeftValue(strings.get(1));
        txtOverlay.setText(strings.get(2));
        suggestFeedback.setLeftValue(strings.get(3));
        lefalTerms.setLeftValue(strings.get(4));
        aboutYe.setLeftValue(strings.get(5));
        serviceType.setLeftValue(strings.get(0));
        personInfoCenter.setLeftValue(strings.get(6));
        personInfoList.setLeftValue(strings.get(7));
        thirdShareList.setLeftValue(strings.get(8));
        // Each row shows its right-hand image and hides its right-hand text.
        security.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        suggestFeedback.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        lefalTerms.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        aboutYe.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        serviceType.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        personInfoCenter.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        personInfoList.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        thirdShareList.setRightIvVisAndRightTvVis(View.VISIBLE, View.GONE);
        // getInt returns 0 for a missing key, and absent extras leave both fields at 0, which
        // cheZhuStatus treats as the unverified case.
        if (getActivity() != null) {
            Bundle extras = getActivity().getIntent().getExtras();
            if (extras != null) {
                id = extras.getInt("id");
                status = extras.getInt("status");
            }
        }
        // The switch image starts from the stored preference, which is false if it was never
        // saved.
        overlayData = ShareProferenceUtil.getBooleanData(mContext, "overlay", false);
        imgOverlay.setImageResource(overlayData ? R.mipmap.icon_check_open : R.mipmap.icon_check_close);
        imgOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Turning the switch off stops FloatingButtonService right away; turning it on
                // stores true and leaves the rest to updateOverlay, which may ask for the overlay
                // permission first.
                if (overlayData) {
                    imgOverlay.setImageResource(R.mipmap.icon_check_close);
                    overlayData = false;
                    ShareProferenceUtil.setBooleanData(mContext, "overlay", false);
                    getActivity().stopService(new Intent(mContext, FloatingButtonService.class));
                } else {
                    imgOverlay.setImageResource(R.mipmap.icon_check_open);
                    overlayData = true;
                    ShareProferenceUtil.setBooleanData(mContext, "overlay", true);
                    updateOverlay();
                }
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    public void onClick(View v) {
        // A true result from isFastClick drops the click, in addition to the binder's debouncing.
        if (DriverUtils.isFastClick()) {
            return;
        }
        Bundle bundle;
        switch (v.getId()) {
            case R.id.about_ye://关于耶出行
                // The about, security, feedback, legal and service-type entries open only when
                // cheZhuStatus allows it; the two list pages and the collection center open for
                // any status.
                if (cheZhuStatus()) {
                    toAboutPager();
                }
                break;
            case R.id.account_and_security://账号与安全
                if (cheZhuStatus()) {
                    bundle = new Bundle();
                    bundle.putInt("key", 64);
                    // Both LoginContainerActivity launches in this switch use request code 101, so
                    // RESULT_OK from either one leads to logout in onActivityResult.
                    readyGoForResult(LoginContainerActivity.class, 101, bundle);
                }
                break;
            case R.id.suggest_feedback://问题反馈
                if (cheZhuStatus()) {
                    toFeedBackPager();
                }
                break;
            case R.id.lefal_terms://法律条款
                if (cheZhuStatus()) {
                    toLegalPager();
                }
                break;
            case R.id.person_info_center://个人信息采集中心
                bundle = new Bundle();
                bundle.putInt("key", 109);
                readyGoForResult(LoginContainerActivity.class, 101, bundle);
                break;
            case R.id.person_info_list://个人信息收集清单
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "个人信息收集清单");
                // Each list page opens BaseWebActivity with a title, a page address and a
                // bottom-bar flag in the bundle.
                bundle.putString("BUNDLE_KEY_URL", "https://www.driver-app.example/personInfo/index.html");
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
                ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundle);
                break;
            case R.id.third_share_list://第三方信息共享
                bundle = new Bundle();
                bundle.putString("BUNDLE_KEY_TITLE", "第三方信息共享清单");
                bundle.putString("BUNDLE_KEY_URL", "https://www.driver-app.example/thirdSDK/index.html");
                bundle.putBoolean("BUNDLE_KEY_SHOW_BOTTOM_BAR", true);
                ActivityUtils.startActivityForBundleData(mContext, BaseWebActivity.class, bundle);
                break;
            case R.id.serviceType://切换服务类型
                if (cheZhuStatus()) {
                    startActivity(new Intent(getActivity(), AlterServiceTypeActivity.class));
                }
                break;
        }
    }

    /**
     * Returns true only for status 2. Status 0 redirects to OwnerJoinActivity and closes this
     * screen; 1, 3, 4 and 5 show a prompt with a call button; any other value is refused silently.
     * Example: status 3 shows the failed-review message and returns false.
     */
    private boolean cheZhuStatus() {
        switch (status) {
            case 0:
                toCarOwnersPager();
                return false;
            case 1:
                showCheZhuJiaMeng("您的账号处于待审核，是否\n需要联系客服加快审核？");
                return false;
            case 2:
                return true;
            case 3:
                showCheZhuJiaMeng("您的账号审核未通过，请联系\n客服了解原因！");
                return false;
            case 4:
                showCheZhuJiaMeng("您的账号已停用，请联\n系客服调整！");
                return false;
            case 5:
                showCheZhuJiaMeng("您的账号已冻结，请联\n系客服调整！");
                return false;
            default:
                return false;
        }
    }

    private void toCarOwnersPager() {
        readyGo(OwnerJoinActivity.class);
        // The host activity is finished after the redirect, so the settings screen closes with it.
        getActivity().finish();
    }

    private void showCheZhuJiaMeng(String msg) {
        cheZhuJiaMeng = new CustomDialog(mContext, msg, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call button dials the number held in DriverApp.systemInfoBean.driverService
                // and then closes the prompt.
                ActivityUtils.callPhone(getActivity(), DriverApp.systemInfoBean.driverService);
                cheZhuJiaMeng.dismiss();
            }
        }, "呼叫", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cheZhuJiaMeng.dismiss();
            }
        });
        cheZhuJiaMeng.show();
    }

    /**
     * The three pager helpers differ only in the int stored under "key" for
     * LoginContainerActivity, and none of them waits for a result.
     */
    private void toAboutPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 16);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toLegalPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 15);
        readyGo(LoginContainerActivity.class, bundle);
    }

    private void toFeedBackPager() {
        Bundle bundle = new Bundle();
        bundle.putInt("key", 14);
        readyGo(LoginContainerActivity.class, bundle);
    }

    public void loginOut(View v) {
        // Created on the first tap and shown again on later taps; the confirm button dismisses the
        // dialog before logOut runs.
        if (dialog == null) {
            dialog = new CustomDialog(getActivity(), "确定退出登录吗？", "确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    logOut();
                }
            }, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    private void logOut() {
        // Status 2 with DriverApp.offListen at 0 first sends the update request and logs out only
        // from its success callback; every other case logs out at once.
        if (status == 2 && DriverApp.offListen == 0) {
            updateOnOffListenSet();
        } else {
            logout();
        }
    }

    /**
     * Sends the driver's tel together with "d" followed by the tel; the callbacks do nothing with
     * the outcome.
     */
    private void cacleIMei() {
        MyCallBack callback = new MyCallBack(getActivity()) {
            @Override
            public void onSuccess(int requestId, Object data) {
            }

            @Override
            public void onFail(int requestId, String failMessage) {
            }

            @Override
            public void onError(int requestId, String errorMsg) {

            }
        };
        MainBiz.cacleIMei(callback, String.class, 20,
                DriverApp.mCurrentDriver.tel, "d" + DriverApp.mCurrentDriver.tel);
    }

    private void updateOnOffListenSet() {
        showL();
        // driverType 5 selects the transfer variant of the call; both variants send the same
        // arguments, with "1", id and the driver fields turned into strings by concatenation.
        if (DriverApp.mCurrentDriver.driverType == 5) {
            MainBiz.transferUpdateOnOffListenSet(myCallBack, DriverBean.class, 8, DriverApp.mCurrentDriver.mobile,
                    "1", "" + id, "" + DriverApp.mCurrentDriver.driverType, "" + DriverApp.mCurrentDriver.employee_id);
        } else {
            MainBiz.updateOnOffListenSet(myCallBack, DriverBean.class, 8, DriverApp.mCurrentDriver.mobile,
                    "1", "" + id, "" + DriverApp.mCurrentDriver.driverType, "" + DriverApp.mCurrentDriver.employee_id);
        }
    }

    /**
     * Shared callback for the update request: success hides the loader and logs out, while fail or
     * error hides it and shows a toast, leaving the user logged in.
     */
    MyCallBack myCallBack = new MyCallBack(getActivity()) {
        @Override
        public void onSuccess(int requestId, Object data) {
            super.onSuccess(requestId, data);
            hideL();
            logout();
        }

        @Override
        public void onFail(int requestId, String failMessage) {
            hideL();
            showToast("退出失败，请联系客服");
        }

        @Override
        public void onError(int requestId, String errorMsg) {
            hideL();
            showToast("退出失败，请联系客服");
        }
    };

    private void logout() {
        cacleIMei();
        // The token is replaced with an empty string before result 112 is set and the host
        // activity is finished.
        TokenUtil.setToken(mContext, "");
        getActivity().setResult(112);
        getActivity().finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 101 comes back from the account screens. Request 111 comes back from the system
        // overlay-permission screen, and its result code is ignored because the permission is
        // checked again directly.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            logout();
        } else if (requestCode == 111) {
            //是否允许悬浮窗
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.canDrawOverlays(mContext)) {
                // On API 23 and later a denied permission turns the switch off; on older versions
                // the else branch always turns it on.
                overlayData = false;
                ShareProferenceUtil.setBooleanData(mContext, "overlay", false);
            } else {
                overlayData = true;
                ShareProferenceUtil.setBooleanData(mContext, "overlay", true);
            }
            imgOverlay.setImageResource(overlayData ? R.mipmap.icon_check_open : R.mipmap.icon_check_close);
        }
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    //    请求打开悬浮窗权限
    public void updateOverlay() {
        // Without overlay permission on API 23 and later, a dialog asks for it; otherwise the
        // method returns early when FloatingButtonService.isStarted is set.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && !Settings.canDrawOverlays(mContext)) {
            showOverlayDialog();
        } else {
            if (FloatingButtonService.isStarted) {
                return;
            }
            if (ShareProferenceUtil.getBooleanData(mContext, "overlay", false)) {
                ShareProferenceUtil.setBooleanData(mContext, "overlay", true);
            }
        }
    }


    private void showOverlayDialog() {
        // The dialog is built once and reused, and the isShowing check prevents a second show
        // while it is already open.
        if (overlayDialog == null) {
            overlayDialog = new OverLayRemindDialog(mContext);
            overlayDialog.setListener(new OverLayRemindDialog.RemindOnClick() {
                @Override
                public void leftOnClick() {
                    // Declining turns the switch back off, undoing the true that the click handler
                    // stored.
                    overlayData = false;
                    ShareProferenceUtil.setBooleanData(mContext, "overlay", false);
                    imgOverlay.setImageResource(overlayData ? R.mipmap.icon_check_open : R.mipmap.icon_check_close);
                }

                @Override
                public void rightOnclick() {
                    final Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getActivity().getPackageName()));
                    // Request code 111 routes the return through onActivityResult, which reads
                    // canDrawOverlays again.
                    startActivityForResult(intent, 111);
                }
            });
        }
        if (!overlayDialog.isShowing()) {
            overlayDialog.show();
        }
    }
}
