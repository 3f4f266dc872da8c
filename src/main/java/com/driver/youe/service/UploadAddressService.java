/*
 * While started, uploads the current driver's plate and coordinates through MainBiz every 3
 * seconds, reading shared static state on DriverApp. The loop is a main-thread handler message 1
 * that re-posts itself after each upload. A START intent restarts the loop, a STOP intent or
 * onDestroy clears it, and the loop ends on its own once no current driver is set. Every start
 * command first posts an EventCenter event on EventBus.
 */
package com.driver.youe.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;

import com.driver.youe.DriverApp;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.listener.MyCallBack;
import com.github.cytetec.library.eventbus.EventCenter;
import com.http_okhttp.bean.BaseBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时上传位置信息
 */
public class UploadAddressService extends Service {

    private Handler mHandler;
    public static final String ACTION = "ACTION";
    public static final int STOP = 0;
    public static final int START = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(getMainLooper()){
            public void handleMessage(Message msg) {
                if (msg.what == 1){
                    if (DriverApp.mCurrentDriver != null) {
                                // A null plate is sent as an empty string; DriverApp.latLng must
                                // be non-null here.
                                uploadSelfAddresss(DriverApp.mCurrentDriver.plate_num == null?"":DriverApp.mCurrentDriver.plate_num, DriverApp.latLng.latitude+"", DriverApp.latLng.longitude+"", DriverApp.mCurrentdirection);
                        // Re-armed only while a driver is set; once mCurrentDriver is null the
                        // loop stops until another START arrives.
                        mHandler.sendEmptyMessageDelayed(1, 3000l);
                    }
                }
            };
        };
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        EventBus.getDefault().post(new EventCenter(0,1));
        // An intent without the extra counts as START.
        int action = intent.getIntExtra(ACTION, START);
        if (action == START){
            // A START replaces the pending tick, so only one tick chain runs.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        }else {
            mHandler.removeMessages(1);
        }
        // If the process is killed, the system restarts the service with the last intent, so the
        // loop resumes or stays stopped as before.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        // Clears the queued tick so no upload runs after the service is gone.
        mHandler.removeMessages(1);
        super.onDestroy();
    }

    public void uploadSelfAddresss(String plate_num, String ssLatitude, String ssLongitude, String ssDirection) {
        // 100 is the request code handed back to the callback; success only runs MyCallBack's
        // default handling.
        MainBiz.updateSsCoordinates(new MyCallBack(this) {
            @Override
            public void onSuccess(int what, Object obj) {
                super.onSuccess(what, obj);
            }
        }, BaseBean.class, 100, plate_num, ssLatitude, ssLongitude);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
