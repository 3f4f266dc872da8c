/*
 * Each broadcast sends one report and schedules the next alarm. When mCurrentDriver is null or
 * offListen is nonzero, neither happens, and that ends the chain. The report and the rescheduling
 * are independent: a failed or erroring report is only logged, and the next alarm is still set.
 */
package com.driver.youe.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.driver.youe.DriverApp;
import com.driver.youe.biz.MainBiz;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.bean.BaseBean;

/**
 * 听单上报。首页开始听单一分钟后由闹钟触发：司机仍在听单时以 MainBiz.listenReport 上报一次，
 * 并以同样的请求码 111 排下一分钟的闹钟，直到首页收车时取消。
 */
public class DidiAlarmReceiver extends BroadcastReceiver {
    /**
     * One minute in milliseconds, the gap between two reports.
     */
    private static final long INTERVAL = 60 * 1000;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (DriverApp.mCurrentDriver == null || DriverApp.offListen != 0) return;
        MainBiz.listenReport(new ARequestCallback() {
            @Override
            public void onSuccess(int what, Object result) {
                TLog.d("ListenReport", "听单上报成功");
            }

            @Override
            public void onFail(int what, String msg) {
                TLog.d("ListenReport", "听单上报失败 " + msg);
            }

            @Override
            public void onError(int what, String error) {
                TLog.d("ListenReport", "听单上报失败 " + error);
            }
        }, BaseBean.class, 0, DriverApp.mCurrentDriver.employee_id + "", DriverApp.mCurrentDriver.hearOrderType + "");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntents are matched by request code and intent target, so this one refers to the
        // same alarm every time, and cancelling it stops the chain.
        PendingIntent next = PendingIntent.getBroadcast(context, 111, new Intent(context, DidiAlarmReceiver.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // setExact on the elapsed-realtime clock fires 60 s from now regardless of wall-clock
        // changes, and the WAKEUP type wakes a sleeping device.
        alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL, next);
    }
}
