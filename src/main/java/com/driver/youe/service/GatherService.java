package com.driver.youe.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.github.cytetec.library.utils.TLog;

/**
 * 猎鹰轨迹采集。首页听单或出车时以 "ACTION" 1 和服务 sid、终端 tid、轨迹 trid 启动采集，以 0 停止。
 * The AMap track (猎鹰) service these ids belong to can't be had here, so the service only keeps
 * which track is being gathered; the positions themselves reach the server through the location
 * upload services.
 */
public class GatherService extends Service {
    public static boolean isGathering = false;
    public static long sid;
    public static long tid;
    public static long trid;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        sid = intent.getLongExtra("sid", 0);
        tid = intent.getLongExtra("tid", 0);
        trid = intent.getLongExtra("trid", 0);
        isGathering = intent.getIntExtra("ACTION", 0) == 1;
        TLog.d("GatherService", (isGathering ? "开始" : "停止") + "采集 sid = " + sid + ",tid = " + tid + ",trid = " + trid);
        if (!isGathering) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isGathering = false;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
