/*
 * Checks a JSON endpoint for a newer app version, shows an update dialog and downloads the APK
 * with the system DownloadManager. checkUpdate fetches with OkHttp, compares the remote version
 * with the installed versionName via isVersionGreater and posts showUpdateDialog to mActivity's UI
 * thread; accepting calls downloadApk, which stores the download id in reqId. A content observer
 * on the downloads provider calls updateView, which reads reqId's row and passes byte counts to
 * updateListener. Only the latest download is tracked.
 */
package com.driver.youe.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.driver.youe.DriverApp;
import com.driver.youe.gaodemap.Utils;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AppDownloadManager {

    public static final String APK_NAME = "new_shop.apk";
    private static AppDownloadManager instance;
    private WeakReference<Application> weakReference;
    private long reqId;
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadChangeObserver;
    private final DownloadReceiver mDownloadReceiver;
    private AppDownloadManager.OnUpdateListener updateListener;
    private Activity mActivity;


    /**
     * DriverApp.mContext is cast to Application, so it must be one. new Handler() binds observer
     * callbacks to the calling thread's Looper, so the first getInstance call needs a thread with
     * one. Registration happens here, so resume should only follow onPause.
     */
    private AppDownloadManager() {
        weakReference = new WeakReference<Application>((Application) DriverApp.mContext);
        downloadManager = (DownloadManager) weakReference.get().getSystemService(Context.DOWNLOAD_SERVICE);
        downloadChangeObserver = new DownloadChangeObserver(new Handler());
        mDownloadReceiver = new DownloadReceiver();
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadChangeObserver);
        weakReference.get().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    public static AppDownloadManager getInstance() {
        if (instance == null) {
            synchronized (AppDownloadManager.class) {
                if (instance == null) {
                    instance = new AppDownloadManager();
                }
            }
        }
        return instance;
    }

    public void setUpdateListener(AppDownloadManager.OnUpdateListener updateListener) {
        this.updateListener = updateListener;
    }


    public void checkUpdate(Activity activity, String url) {
        // Kept for the dialog and the version lookup, which run after the response arrives.
        this.mActivity = activity;
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("App", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread; body().string() reads and closes the body,
                // while on other statuses the body is closed here.
                if (response.isSuccessful() && response.body() != null) {
                    String responseData = response.body().string();
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        // data is read as text and parsed again, which works whether the server
                        // sends it as a nested object or as a JSON string.
                        String data = jsonObject.getString("data");

                        JSONObject updateObj = new JSONObject(data);
                        String version = updateObj.getString("version");
                        String remark = updateObj.getString("remark");
                        String updateUrl = updateObj.getString("updateUrl");
                        boolean forceUpdate = updateObj.optBoolean("forceUpdate", false);
                        String currentVersion = getCurrentVersionCode();
                        // 比较版本
                        if (isVersionGreater(currentVersion, version)) {
                            showUpdateDialog("" + version,
                                    remark,
                                    updateUrl,
                                    forceUpdate);
                        }

                    } catch (JSONException | NumberFormatException e) {
                        // A NumberFormatException comes from isVersionGreater when a version part
                        // isn't a plain integer, e.g. "2.0-beta"; then no dialog is shown.
                        Log.e("App", "update response parse error", e);
                    }
                } else if (response.body() != null) {
                    response.body().close();
                }
            }
        });
    }

    private void showUpdateDialog(String version, String remark, String updateUrl, boolean forceUpdate) {
        // Posted to the UI thread because onResponse runs on a worker thread.
        mActivity.runOnUiThread(() -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
            builder.setTitle("发现新版本: " + version);
            builder.setMessage(remark);

            builder.setPositiveButton("立即更新", (dialog, which) -> {
                downloadApk(updateUrl, remark);
            });

            // Forced updates get no negative button and a non-cancelable dialog; if the dialog is
            // cancelled anyway, all the app's activities finish and the process exits.
            if (!forceUpdate) {
                builder.setNegativeButton("稍后再说", null);
            } else {
                builder.setOnCancelListener(dialog -> {
                    mActivity.finishAffinity();
                    System.exit(0);
                });
            }

            // 强制更新时禁止用户点其他地方取消对话框
            AlertDialog dialog = builder.create();
            dialog.setCancelable(!forceUpdate);
            dialog.show();
        });
    }

    // 版本号比较
    public boolean isVersionGreater(String currentVersion, String newVersion) {
        // Compares dot-separated integer parts from the left, missing parts counting as 0: "1.2"
        // against "1.10" is true at the second part (10 > 2), and "1.2" against "1.2.0" is false
        // since every part ties.
        String[] v1 = currentVersion.split("\\.");
        String[] v2 = newVersion.split("\\.");

        int length = Math.max(v1.length, v2.length);
        for (int i = 0; i < length; i++) {
            int num1 = (i < v1.length) ? Integer.parseInt(v1[i]) : 0;
            int num2 = (i < v2.length) ? Integer.parseInt(v2[i]) : 0;
            if (num2 > num1) return true;
            if (num2 < num1) return false;
        }
        return false;
    }


    private String getCurrentVersionCode() {
        try {
            PackageManager pm = mActivity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
            // Returns versionName, not versionCode; on failure "0", so any remote version with a
            // non-zero part counts as newer.
            return pi.versionName;
        } catch (Exception e) {
            return "0";
        }
    }


    private void downloadApk(String url, String desc) {
        // getString turns a JSON null into the text "null", so that is rejected along with an
        // empty URL.
        if (TextUtils.isEmpty(url) || url.equals("null")) {
            return;
        }
        //创建下载任务
        File downloadFile = new File(weakReference.get().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), APK_NAME);
        // An older file of the same name is removed so APK_NAME holds the new download.
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(Utils.getAppName(DriverApp.mContext));
        request.setDescription(desc);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(weakReference.get(), Environment.DIRECTORY_DOWNLOADS, APK_NAME);

        // After this, enqueue replaces reqId, so any earlier download is no longer followed by
        // cancel or updateView.
        request.setMimeType("application/vnd.android.package-archive");

        //将下载请求加入下载队列
        reqId = downloadManager.enqueue(request);
    }

    public long getReqId() {
        return reqId;
    }

    public void cancel() {
        // Removes only the latest download; before any download reqId is 0.
        downloadManager.remove(reqId);
    }

    public void resume() {
        weakReference.get().getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, downloadChangeObserver);
        weakReference.get().registerReceiver(mDownloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 释放资源
     */
    public void onPause() {
        // Unregistering a receiver that isn't registered throws, so onPause and resume must
        // alternate.
        if (weakReference != null) {
            weakReference.get().getContentResolver().unregisterContentObserver(downloadChangeObserver);
            weakReference.get().unregisterReceiver(mDownloadReceiver);
        }
    }

    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // Fires for any change under my_downloads, which is why updateView filters by reqId.
            updateView();
        }
    }

    private void updateView() {
        // Filled only if a row exists for reqId, otherwise the listener gets 0 and 0;
        // DownloadManager reports total size as -1 until it is known.
        int[] bytesAndStatus = new int[]{0, 0, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(reqId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        if (updateListener != null) {
            updateListener.update(bytesAndStatus[0], bytesAndStatus[1]);
        }
    }

    public Uri getUriForDownloadedFile(long reqId) {
        // DownloadManager returns null here unless that download has completed successfully.
        return downloadManager.getUriForDownloadedFile(reqId);
    }

    public interface AndroidOInstallPermissionListener {
        /**
         * 授权成功的回调
         */
        void permissionSuccess();

        /**
         * 授权失败的回调
         */
        void permissionFail();
    }

    public interface OnUpdateListener {
        /**
         * downloadBytes and contentBytes are the downloaded-so-far and total-size columns of the
         * download in reqId.
         */
        void update(int downloadBytes, int contentBytes);
    }
}
