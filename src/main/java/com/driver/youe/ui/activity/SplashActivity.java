/*
 * Runs the launch screen. Unless another activity already sits below it in the task, it first
 * makes sure the privacy policy was accepted, then reads the local app version and requests the
 * server version. It then either shows an update dialog or, after a 100 ms delay posted on the
 * splash image, opens the guide page on first launch or the advert page otherwise. The activity
 * itself receives the network callbacks and tells them apart by request code: 10000 for the
 * version check, 0 and 1 for logon info lists. Third-party setup and the OpenInstall wake-up query
 * run only once the stored consent flag is true.
 */
package com.driver.youe.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.base.BaseActivity;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.LogonBeanList;
import com.driver.youe.bean.LogonInfoBean;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.bean.VersionBean;
import com.driver.youe.biz.LoginBiz;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.UpdateVersion;
import com.driver.youe.widgets.dialog.PrivacyDialog;
import com.driver.youe.widgets.dialog.PrivacyDialog2;
import com.driver.youe.widgets.dialog.UpdateRemindDialog;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.github.cytetec.library.base.BaseAppCompatActivity;
import com.github.cytetec.library.base.BaseMainAppCompatActivity;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.netstatus.NetUtils;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;

import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SplashActivity extends BaseActivity {
    /**
     * goType values are chosen in initBaseTask and read by toNextPagerTask to pick the destination
     * page.
     */
    private static final int GO_TYPE_GUIDE_PAGE = 1;
    private static final int GO_TYPE_ADVER_PAGE = 2;

    ImageView iv_splash;

    private String version_no;
    private String isForced;//强制更新1为强制更新，0为可选更新
    private int newVersionLength;
    private boolean isNeedUpdate = false;//是否需要更新
    /**
     * 0 means no update, 1 a dialog with only an update button, and 2 a dialog that can be
     * cancelled. versionParser sets it and initDialogButton reads it.
     */
    private int updateState = 0;
    private UpdateRemindDialog updateDialog;
    private String update_describe;
    private String update_url;
    private int goType;
    /**
     * Used as the request code of the privacy-text request in initPrivacyPolicy.
     */
    private static final int GO_TYPE_TIME = 100;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    private String version_force;
    private int versionCode;
    private String versionName;
    private int versionLength;
    /**
     * Holds guide image URLs collected from a request-code-1 response and handed to
     * GuidePagerActivity under the key GuideImgs. It stays empty if no such response has arrived.
     */
    private ArrayList<String> mList = new ArrayList<>();
    private PrivacyDialog privacyDialog;
    private PrivacyDialog2 privacyDialog2;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, including those in the consent click handlers,
        // return this newest intent rather than the launching one.
        setIntent(intent);
        // Wake-up data is queried only after the user has agreed to the privacy policy. Before
        // that, the consent click handlers make the query.
        if (ShareProferenceUtil.getBooleanData(mContext, "hasAgreePrivacyPolicy", false)) {
            OpenInstall.getWakeUp(intent, appWakeUpAdapter);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ShareProferenceUtil.getBooleanData(mContext, "hasAgreePrivacyPolicy", false)) {
            OpenInstall.getWakeUp(this.getIntent(), appWakeUpAdapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the wake-up listener together with the activity.
        appWakeUpAdapter = null;
    }

    @Override
    protected void initViewsAndEvents() {
        //设置状态栏
        BaseMainAppCompatActivity.setStatusBarColor(this, android.R.color.black);
        BaseMainAppCompatActivity.StatusBarLightMode(this);
        // If this activity is not the root of its task, the splash closes at once and runs none of
        // the startup flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // Outside release builds the request switches are read from preferences, with debug
        // defaulting to true and didi to false.
        if (!ARequest.RELEASE) {
            ARequest.ISDUBUG = ShareProferenceUtil.getBooleanData(mContext, "debug", true);
            ARequest.isUploadDIDI = ShareProferenceUtil.getBooleanData(mContext, "didi", false);
        }

        // The consent flag defaults to false, so a launch with nothing stored always goes through
        // initPrivacyPolicy.
        if (ShareProferenceUtil.getBooleanData(this, "hasAgreePrivacyPolicy", false)) {
            // 已经同意过隐私政策，直接正常流程
            initSplash();
        } else {
            // 还没同意过隐私政策，初始化隐私政策弹框
            initPrivacyPolicy();
        }
    }

    private void initSplash() {
        initBaseTask();
    }

    private void initPrivacyPolicy() {
        // The privacy dialog needs the policy and agreement texts from the server. If that request
        // fails or errors, startup continues without asking for consent, and the flag stays false,
        // so the dialog is tried again on the next launch.
        MainBiz.getSystemInfo(new ARequestCallback() {
            @Override
            public void onFail(int requestCode, String message) {
                initSplash();
            }

            @Override
            public void onSuccess(int requestCode, Object obj) {
                SystemInfoBean systemInfoBean = (SystemInfoBean) obj;
                privacyDialog = new PrivacyDialog(mContext, systemInfoBean.servicePrivacy, systemInfoBean.userAgreement, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving the flag first makes the next launch skip the dialog. Third-party
                        // setup and the wake-up query then run, and the normal startup continues.
                        ShareProferenceUtil.setBooleanData(mContext, "hasAgreePrivacyPolicy", true);
                        // 选择同意了隐私政策，则初始化第三方
                        DriverApp app = (DriverApp) DriverApp.getInstance();
                        app.initThirdThings();
                        OpenInstall.getWakeUp(SplashActivity.this.getIntent(), appWakeUpAdapter);
                        initSplash();
                        privacyDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining does not quit directly. It opens a second dialog that offers
                        // agreement once more or closes the splash.
                        initExitDialog();
                        privacyDialog.dismiss();
                    }
                });
                // Touches outside the dialog are ignored, so it closes only through one of its two
                // buttons.
                privacyDialog.setCanceledOnTouchOutside(false);
                privacyDialog.show();
            }

            @Override
            public void onError(int requestCode, String message) {
                initSplash();
            }
        }, SystemInfoBean.class, GO_TYPE_TIME);
    }

    private void initExitDialog() {
        privacyDialog2 = new PrivacyDialog2(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareProferenceUtil.setBooleanData(mContext, "hasAgreePrivacyPolicy", true);
                //选择同意了隐私政策，则初始化第三方
                DriverApp app = (DriverApp) DriverApp.getInstance();
                app.initThirdThings();
                OpenInstall.getWakeUp(SplashActivity.this.getIntent(), appWakeUpAdapter);
                initSplash();
                privacyDialog2.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyDialog2.dismiss();
                // Declining twice finishes the splash, and the overridden finish also removes any
                // pending navigation task.
                finish();
            }
        });
        privacyDialog2.setCanceledOnTouchOutside(false);
        privacyDialog2.show();
    }

    private void initBaseTask() {
        // FIRST_TIME_KEY defaults to true, so with nothing stored the guide page is chosen. This
        // class only reads the key.
        if ((boolean) ShareProferenceUtil.getData(mContext, "config", "FIRST_TIME_KEY", true)) {
            goType = GO_TYPE_GUIDE_PAGE;
        } else {
            goType = GO_TYPE_ADVER_PAGE;
        }
        checkUpdate();
    }



    /**
     * 判断版本是否需要更新
     */
    private void checkUpdate() {
        /**
         * 版本检测接口
         * */
        getRecentVersion();
        // getRecentVersion runs first because the version response handler compares against the
        // versionName it sets.
        getNetVersion();
    }

    /**
     * 获取网络版本号
     */
    private void getNetVersion() {
        String model = Constant.PHONE_TYPE + "";
        int app = Constant.APP_TYPE;

        // The response arrives at this activity's onSuccess, onFail or onError with request code
        // 10000.
        MainBiz.getVersion(this, VersionBean.class, 10000, model, app + "");

    }

    /**
     * 获取当前app版本号
     */
    public void getRecentVersion() {
        PackageManager packageManager = getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure versionName stays null, so VersionCompare skips the comparison and no
            // update is offered.
            e.printStackTrace();
        }

    }

    /**
     * 用于权限检查
     */
    private void initPermission() {

        // Below Android M permissions are granted at install time, so startup continues directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionGen.with(SplashActivity.this)
                    .addRequestCode(REQUEST_CODE_ASK_PERMISSIONS)
                    .permissions(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request();
        } else {
            initBaseTask();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to PermissionGen, which calls the method annotated for the matching
        // request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionSuccess() {

        // Startup continues the same way whether the permissions were granted or refused.
        initBaseTask();
    }

    @PermissionFail(requestCode = REQUEST_CODE_ASK_PERMISSIONS)
    public void doPermissionFail() {

        initBaseTask();
    }


    private void getGuideImgs() {
        // Request code 1 makes onSuccess append the returned image URLs to mList.
        LoginBiz.getLogonInfo(this, LogonBeanList.class, 1, "1");
    }

    private void getSplashImg() {
        // Request code 0 makes onSuccess move straight on to the next page.
        LoginBiz.getLogonInfo(this, LogonBeanList.class, 0, "0");
    }

    @Override
    public void onFail(int requestCode, String message) {
        // Any failed request, including the version check, moves on to the next page instead of
        // stopping the launch.
        nextPage();
    }

    @Override
    public void onError(int requestCode, String message) {
        nextPage();

    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        super.onSuccess(requestCode, obj);
        if (requestCode == 0) {
            List<LogonInfoBean> res = ((LogonBeanList) obj).res;
            nextPage();
        } else if (requestCode == 1) {
            LogonBeanList res = ((LogonBeanList) obj);
            // URLs are appended in response order to whatever mList already holds.
            for (int i = 0; i < res.res.size(); i++) {
                mList.add(res.res.get(i).url);
            }
        } else if (requestCode == 10000) {
            VersionBean versionBean = ((VersionBean) obj);

            update_describe = versionBean.getUpdate_describe();
            version_no = versionBean.getVersion_no();
            // The server version number is also saved in preferences under the version_no name and
            // key.
            ShareProferenceUtil.saveData(mContext, "version_no", "version_no", version_no);
            isForced = versionBean.getForce_update();//强制更新
            version_force = versionBean.getVersion_force();//强制更新版本号
            update_url = versionBean.getUpdate_url();
            // VersionCompare sets isNeedUpdate and updateState from these fields. If any field it
            // needs is null, isNeedUpdate keeps its initial false and the flow goes to nextPage.
            VersionCompare();
            if (isNeedUpdate) {//如果需要更新
                showUpdateDialog();
            } else {//如果不需要更新
                nextPage();
            }

        }

    }

    private void showUpdateDialog() {
        // Builds updateDialog for updateState 1 or 2. This method is reached only when
        // isNeedUpdate is true, and versionParser always pairs that with one of those two states.
        initDialogButton();
        // 显示更新弹窗
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.show();
    }

    /**
     * 初始化dialog状态
     */
    private void initDialogButton() {
        switch (updateState) {
            case 1:
                isForcedVersion();
                break;
            case 2:
                isNotForcedVersion();
                break;
        }

    }

    /**
     * 如果不需要强制更新接口版本
     */
    private void isNotForcedVersion() {
        updateDialog = new UpdateRemindDialog(mContext,
                update_describe, "更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update opens the download page but leaves the dialog and the splash in place.
                startWebsite();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling records the choice on DriverApp and continues to the next page.
                DriverApp.isCancelUpdate = true;
                updateDialog.dismiss();
                nextPage();
            }
        });


    }

    /**
     * 如果需要强制更新时接口版本才需要
     */
    private void isForcedVersion() {

        // The forced variant is built with only an update button and no click path to nextPage.
        updateDialog = new UpdateRemindDialog(mContext,
                update_describe, "更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebsite();
            }
        });


    }

    /**
     * 打开浏览器，去下载新版本
     */
    private void startWebsite() {
        // Clears the stored DRIVER_INFO object before leaving for the download page.
        ShareProferenceUtil.setObject("DRIVER_INFO", null);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // For versionName 2.1 this opens update_url followed by ?version=2.1&platform=android.
        Uri uri = Uri.parse(update_url + "?version=" + versionName + "&platform=android");
        intent.setData(uri);
        startActivity(intent);


    }

    /**
     * 版本比较
     */
    private void VersionCompare() {

        //isForced不为空则执行下面
        //0为非强制更新
        //1为强制更新
        if (isForced != null) {
            /**
             * 判断接口返回数据number版本号和版本有效版本号是否为空，当前app的version_name
             *
             * */
            if (version_no != null && versionName != null) {
                // All four values are needed because versionParser compares both server versions
                // against versionName.
                if (version_force != null) {
                    versionParser();
                }
            }

        }

    }

    /**
     * 解析版本号
     */
    private void versionParser() {
        /**
         * 接口返回的version_no与当前app返回的当前版本名称version_name,版本有效值
         * */
        //进入判断逻辑
        if (isForced != null && TextUtils.equals(isForced, "1")) {
            // With isForced "1" only version_no is compared. A positive compareVersions result
            // makes the update forced (state 1); anything else means no update.
            if (UpdateVersion.compareVersions(version_no, versionName) > 0) {
                isNeedUpdate = true;
                updateState = 1;
            } else {
                updateState = 0;
                isNeedUpdate = false;
            }
        } else if (isForced != null && TextUtils.equals(isForced, "0")) {
            // With isForced "0" the version_force comparison is checked first, and a positive
            // result still forces the update. Otherwise a positive version_no comparison gives the
            // optional state 2. For example, version_force not ahead but version_no ahead yields
            // state 2 and a cancellable dialog.
            if (UpdateVersion.compareVersions(version_force, versionName) > 0) {
                isNeedUpdate = true;
                updateState = 1;
            } else if (UpdateVersion.compareVersions(version_no, versionName) > 0) {
                updateState = 2;
                isNeedUpdate = true;

            } else {
                updateState = 0;
                isNeedUpdate = false;
            }
        } else {
            // Any other isForced value means no update.
            updateState = 0;
            isNeedUpdate = false;

        }

    }

    private void nextPage() {
        // Navigation is posted on the splash view with a 100 ms delay, so finish can cancel it
        // through removeCallbacks.
        iv_splash.postDelayed(toNextPagerTask, 100);
    }

    private Runnable toNextPagerTask = new Runnable() {
        @Override
        public void run() {
            switch (goType) {
                case GO_TYPE_GUIDE_PAGE:
                    Bundle bundle1 = new Bundle();
                    // The guide page receives the collected image URL list, while the advert page
                    // gets no extras.
                    bundle1.putSerializable("GuideImgs", mList);
                    readyGoThenKill(GuidePagerActivity.class, bundle1);
                    break;
                case GO_TYPE_ADVER_PAGE:
                    readyGoThenKill(AdverActivity.class);
                    break;
            }
        }
    };

    AppWakeUpAdapter appWakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            // Channel and data are read, but only the whole AppData is logged.
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
            TLog.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };

    @Override
    public void finish() {
        // Cancelling the posted task keeps a closing splash from opening the next page afterwards.
        iv_splash.removeCallbacks(toNextPagerTask);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the user cannot leave the splash with it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected android.view.View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean isAntiTakeScreen() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_splash;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean isApplyKitKatTranslucency() {
        return false;
    }
}
