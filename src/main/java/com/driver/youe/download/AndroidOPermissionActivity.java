/*
 * Asks for permission to install packages on API 26 and up, reports the outcome to the static
 * installPermissionListener and closes itself. onRequestPermissionsResult accepts only when the
 * grant and getPackageManager().canRequestPackageInstalls() both hold; otherwise a dialog offers
 * the unknown-sources settings page. On return from that page, onActivityResult checks
 * canRequestPackageInstalls() again and reports. The listener has to be assigned before the
 * activity starts, and onDestroy clears it, so one assignment serves one launch.
 */
package com.driver.youe.download;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.driver.youe.gaodemap.Utils;

/**
 * 8.0未知来源安装方法
 *
 */

public class AndroidOPermissionActivity extends AppCompatActivity
{
    /**
     * Static so the code starting this activity can set it beforehand; nulled in onDestroy.
     */
    public static AppDownloadManager.AndroidOInstallPermissionListener installPermissionListener;

    private AlertDialog alertDialog;

    /**
     * Used both for the permission request and for the settings screen's activity result.
     */
    public static final int INSTALL_PACKAGES_REQUESTCODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
        } else {
            // Below API 26 the activity closes at once and the listener is never called.
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE) {
            // The reported grant alone isn't enough; canRequestPackageInstalls() must also return
            // true.
            if ( grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && Build.VERSION.SDK_INT >= 26 && getPackageManager().canRequestPackageInstalls()){
                if (installPermissionListener != null) {
                    installPermissionListener.permissionSuccess();
                }
                finish();
            } else {
                showDialog();
            }
        }
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle( Utils.getAppName(this));
        builder.setMessage("为了正常升级 " + Utils.getAppName(this) + " APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于 " + Utils.getAppName(this) + " APP版本升级");
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startInstallPermissionSettingActivity();
                // The activity stays open so that onActivityResult, not this click, reports the
                // result.
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (installPermissionListener != null) {
                    installPermissionListener.permissionFail();
                }
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * 注意：8.0系统此方法才有效，打开设置页面 允许安装来自未知来源应用
     */
    private void startInstallPermissionSettingActivity() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, INSTALL_PACKAGES_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSTALL_PACKAGES_REQUESTCODE && Build.VERSION.SDK_INT >= 26 && getPackageManager().canRequestPackageInstalls()) {
            if (installPermissionListener != null) {
                installPermissionListener.permissionSuccess();
            }
        } else {
            if (installPermissionListener != null) {
                installPermissionListener.permissionFail();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        installPermissionListener = null;
    }
}
