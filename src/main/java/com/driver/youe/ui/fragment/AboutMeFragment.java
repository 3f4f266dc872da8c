/*
 * Shows the About screen: the installed version name, a logo loaded from the server, and an update
 * button or dialog based on the server's version data. initViewsAndEvents reads the installed
 * version first, then sends two requests whose replies arrive in onSuccess, onFail and onError,
 * told apart by request code: 10000 for the version check and 100 for system info. versionParser
 * compares the server versions with the installed one, and isClick, set by tapping the version
 * item, decides whether a dialog opens or only the update button is shown. Accepting an update
 * opens update_url through an ACTION_VIEW intent.
 */
package com.driver.youe.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.base.BaseFragment;
import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.driver.youe.bean.SystemInfoBean;
import com.driver.youe.bean.VersionBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.utils.UpdateVersion;
import com.driver.youe.widgets.PersonalInfoItemView;
import com.driver.youe.widgets.dialog.UpdateRemindDialog;
import com.github.cytetec.library.eventbus.EventCenter;
import com.github.cytetec.library.utils.ImageUtils;
import com.github.cytetec.library.utils.NetWorkUtil;
import com.github.cytetec.library.utils.ShareProferenceUtil;
import com.http_okhttp.ARequest;

public class AboutMeFragment extends BaseFragment {
    PersonalInfoItemView mInfoItemView;
    LinearLayout view;
    ImageView icon;
    Button btnUpdate;
    /**
     * Display form with a "V" prefix, such as "V2.0.0"; currentVersion holds the bare name used in
     * comparisons and in the update link.
     */
    private String version = ""; // 版本名称
    private String update_url;  //跳转下载地址
    private String currentVersion; //当前版本
    private String update_describe;
    /**
     * Stays false for the automatic check on open, so that check can only reveal btnUpdate and
     * never opens a dialog.
     */
    private boolean isClick = false; //是否点击
    UpdateRemindDialog notForcedDialog; //非强制更新弹窗


    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white,
                getString(R.string.about_us), -1, "", "");
        registerBack();
        // Must run before any version reply is parsed; if currentVersion stays null, versionParser
        // only shows the failure message.
        getVersionCode();
        mInfoItemView.setBottomVis(View.VISIBLE);
        mInfoItemView.setLeftValue(getString(R.string.about_us_version));
        mInfoItemView.setRightIvVisAndRightTvVis(View.VISIBLE, View.VISIBLE);
        mInfoItemView.setRightValue(version);
        // Request code 10000 sends the reply to the version branch of onSuccess and the callbacks
        // below.
        MainBiz.getVersion(this, VersionBean.class, 10000, "" + Constant.PHONE_TYPE, "" + Constant.APP_TYPE);
        getSystemInfo();

    }

    @Override
    protected View getLoadingTargetView() {
        return view;
    }

    //获取系统信息   图标
    private void getSystemInfo() {

        // With no network, the error view is shown and system info is not requested; the version
        // request above has already been sent either way.
        if (!NetWorkUtil.isNetWorkOK(getActivity())) {
            toggleNetworkError(true, null);
            return;
        } else {
            toggleShowLoading(true, getString(R.string.ing_working));
            MainBiz.getSystemInfo(this, SystemInfoBean.class, 100);
        }
    }

    @Override
    public void onFail(int requestCode, String result) {
        super.onFail(requestCode, result);
        // Only the system-info request turns on the loading view, so a version failure just shows
        // a message and leaves loading alone.
        if (requestCode == 10000) {
            showMessage("版本获取失败");
        } else {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    @Override
    public void onError(int requestCode, String result) {
        super.onError(requestCode, result);
        // Version-check errors get no handling here beyond the base class.
        if (requestCode != 10000) {
            toggleShowLoading(false, getString(R.string.ing_working));
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        if (requestCode == 10000) {
            VersionBean versionBean = (VersionBean) result;
            String version_no = versionBean.getVersion_no();
            String force_update = versionBean.getForce_update();
            String version_force = versionBean.getVersion_force();
            update_describe = versionBean.getUpdate_describe();
            update_url = versionBean.getUpdate_url();
            versionParser(version_no, force_update, version_force);
        } else {
            toggleShowLoading(false, getString(R.string.ing_working));
            SystemInfoBean info = (SystemInfoBean) result;

            // The logo path from the server is appended to the debug or release base URL, picked
            // by ARequest.ISDUBUG.
            ImageUtils.loadAboutImg((ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL) + info.logo, icon);
        }
    }

    //更新解析
    private void versionParser(String version_no, String force_update, String version_force) {
        // All three server fields and the installed version are needed; for example, if the
        // package lookup failed, currentVersion is null and this branch returns.
        if (TextUtils.isEmpty(version_no)
                || TextUtils.isEmpty(force_update)
                || TextUtils.isEmpty(version_force)
                || TextUtils.isEmpty(currentVersion)) {
            showMessage("版本获取失败");
            return;
        }
        // force_update "1": any version_no for which compareVersions against the installed version
        // is positive counts as a forced update.
        if (force_update != null && TextUtils.equals(force_update, "1") && UpdateVersion.compareVersions(version_no, currentVersion) > 0) {
            if (isClick) {
                forcedDialogShow();
            } else {
                btnUpdate.setVisibility(View.VISIBLE);
            }
        } else if (force_update != null && TextUtils.equals(force_update, "0")) {
            if (UpdateVersion.compareVersions(version_force, currentVersion) > 0) {
                if (isClick) {
                    forcedDialogShow();
                } else {
                    btnUpdate.setVisibility(View.VISIBLE);
                }
            } else if (UpdateVersion.compareVersions(version_no, currentVersion) > 0)  {
                if (isClick) {
                    notForcedDialogShow();
                } else {
                    btnUpdate.setVisibility(View.VISIBLE);
                }
            } else{
                showMessage("已是最新版本");
                btnUpdate.setVisibility(View.GONE);
            }
        } else {
            showMessage("已是最新版本");
            btnUpdate.setVisibility(View.GONE);
        }
    }

    //非强制弹窗
    private void notForcedDialogShow() {
        // Kept in a field so the Cancel listener can dismiss it; Cancel also sets
        // DriverApp.isCancelUpdate.
        notForcedDialog = new UpdateRemindDialog(mContext, update_describe, "更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebsite();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DriverApp.isCancelUpdate = true;
                notForcedDialog.dismiss();
            }
        });
        notForcedDialog.setCanceledOnTouchOutside(false);
        notForcedDialog.show();
    }

    //强制更新弹窗
    private void forcedDialogShow() {
        // The forced dialog has only an update button and ignores outside taps; this local shadows
        // the field, so the field keeps the last optional dialog.
        UpdateRemindDialog notForcedDialog = new UpdateRemindDialog(mContext, update_describe, "更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebsite();
            }
        });
        notForcedDialog.setCanceledOnTouchOutside(false);
        notForcedDialog.show();
    }


    /**
     * 打开网站
     */
    private void startWebsite() {
        // Clears the stored DRIVER_INFO object before leaving for the download page.
        ShareProferenceUtil.setObject("DRIVER_INFO", null);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The installed version and platform are added as query parameters; for version 2.0.0 the
        // suffix is "?version=2.0.0&platform=android".
        Uri content = Uri.parse(update_url
                + "?version=" + currentVersion + "&platform=android");
        intent.setData(content);
        startActivity(intent);
    }


    /**
     * 获取当前应用版本号
     */
    public int getVersionCode() {
        PackageManager pm = getActivity().getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getActivity().getPackageName(), 0);
            version = "V" + pi.versionName;     //版本名称
            currentVersion = pi.versionName;   //版本号


            return pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Setting isClick makes this and every later version reply open a dialog instead of only
     * showing the button.
     */
    protected void onClick() {
        isClick = true;
        MainBiz.getVersion(this, VersionBean.class, 10000, "" + Constant.PHONE_TYPE, "" + Constant.APP_TYPE);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_about_me;
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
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
