/*
 * Compares the broadcast's download id with the one AppDownloadManager recorded and fetches the
 * file's Uri. It then either installs at once, or leaves an install callback in a static field of
 * AndroidOPermissionActivity before starting that activity.
 */
package com.driver.youe.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

/**
 * 新版安装包下载完成。AppDownloadManager 注册它接收 ACTION_DOWNLOAD_COMPLETE；是自己的下载时打开
 * 安装界面。8.0 起没有安装未知来源应用的许可时，先经 AndroidOPermissionActivity 申请，许可后再安装。
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        // -1 is the fallback when the extra is missing, so such a broadcast is dropped unless
        // getReqId also returns -1.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        final AppDownloadManager manager = AppDownloadManager.getInstance();
        if (id != manager.getReqId()) return;
        final Uri uri = manager.getUriForDownloadedFile(id);
        // With no Uri for the id there is nothing to hand the installer, so the broadcast is
        // ignored.
        if (uri == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.getPackageManager().canRequestPackageInstalls()) {
            AndroidOPermissionActivity.installPermissionListener = new AppDownloadManager.AndroidOInstallPermissionListener() {
                @Override
                public void permissionSuccess() {
                    install(context, uri);
                }

                @Override
                public void permissionFail() {
                }
            };
            // A receiver's context is not an activity, so starting one from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, AndroidOPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            install(context, uri);
        }
    }

    private static void install(Context context, Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open a content Uri that belongs to this app; NEW_TASK
        // is needed because the context may not be an activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(install);
    }
}
