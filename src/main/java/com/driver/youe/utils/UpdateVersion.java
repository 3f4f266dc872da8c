package com.driver.youe.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.driver.youe.Constant;
import com.driver.youe.DriverApp;
import com.driver.youe.bean.VersionBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.widgets.dialog.UpdateRemindDialog;
import com.http_okhttp.ARequestCallback;

/**
 * Asks the server for the newest version as soon as it is made and offers the update. The rule
 * is the about page's: with force_update "1" any newer version must be installed; with "0" the
 * update is forced below version_force and optional below version_no. An optional update that
 * the user declined is not offered again in this run. "更新" opens update_url for the download.
 */
public class UpdateVersion implements ARequestCallback {
    /** The one update dialog on screen, so repeated checks do not stack dialogs. */
    private static UpdateRemindDialog dialog;
    private Context mContext;
    private String currentVersion;

    public UpdateVersion(Context context) {
        mContext = context;
        try {
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        MainBiz.getVersion(this, VersionBean.class, 10000, "" + Constant.PHONE_TYPE, "" + Constant.APP_TYPE);
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        VersionBean bean = (VersionBean) result;
        if (bean == null || TextUtils.isEmpty(bean.getVersion_no()) || TextUtils.isEmpty(currentVersion)
                || (dialog != null && dialog.isShowing())) {
            return;
        }
        boolean newer = compareVersions(currentVersion, bean.getVersion_no()) < 0;
        boolean forced = newer && ("1".equals(bean.getForce_update())
                || (!TextUtils.isEmpty(bean.getVersion_force()) && compareVersions(currentVersion, bean.getVersion_force()) < 0));
        if (forced) {
            showDialog(bean, true);
        } else if (newer && "0".equals(bean.getForce_update()) && !DriverApp.isCancelUpdate) {
            showDialog(bean, false);
        }
    }

    @Override
    public void onFail(int requestCode, String msg) {
    }

    @Override
    public void onError(int requestCode, String error) {
    }

    private void showDialog(final VersionBean bean, boolean forced) {
        View.OnClickListener update = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUpdate_url()
                        + "?version=" + currentVersion + "&platform=android"));
                mContext.startActivity(intent);
            }
        };
        if (forced) {
            dialog = new UpdateRemindDialog(mContext, bean.getUpdate_describe(), "更新", update);
        } else {
            dialog = new UpdateRemindDialog(mContext, bean.getUpdate_describe(), "更新", update, "取消",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DriverApp.isCancelUpdate = true;
                            dialog.dismiss();
                        }
                    });
        }
        dialog.show();
    }

    /**
     * Compares dotted versions part by part by the leading digits of each part, so "1.9" is lower
     * than "1.10" and a missing part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? versionSegment(x[i]) : 0;
            long q = i < y.length ? versionSegment(y[i]) : 0;
            if (p != q) {
                return p > q ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionSegment(String s) {
        s = s.trim();
        int n = 0;
        while (n < s.length() && n < 18 && s.charAt(n) >= '0' && s.charAt(n) <= '9') {
            n++;
        }
        return n == 0 ? 0 : Long.parseLong(s.substring(0, n));
    }
}
