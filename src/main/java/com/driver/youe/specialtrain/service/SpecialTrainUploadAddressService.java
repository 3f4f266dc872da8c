/*
 * Uses the same 3-second self-re-posting handler loop as the general upload service, but sends
 * DriverApp.positionEntity to SpecialTrainBiz as a JSON location record. Each record carries the
 * driver's yunId, a "longitude,latitude" string, a coordinate type and an address, along with a
 * key and a table id. The table id is picked by ARequest.ISDUBUG. Failed responses go to a token
 * check, and network errors are ignored.
 */
package com.driver.youe.specialtrain.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.driver.youe.DriverApp;
import com.driver.youe.gaodemap.PositionEntity;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.specialtrain.biz.SpecialTrainBiz;
import com.driver.youe.utils.DriverUtils;
import com.google.gson.JsonObject;
import com.http_okhttp.ARequest;
import com.http_okhttp.bean.BaseBean;

/**
 * 定时上传位置信息
 */
public class SpecialTrainUploadAddressService extends Service {

    private Handler mHandler;
    public static final String ACTION = "ACTION";
    public static final int STOP = 0;
    public static final int START = 1;
    public static final String YUN_KEY = "YOUR_YUN_KEY";
    public static final String YUN_TABLE_ID = "YOUR_YUN_TABLE_ID_DEBUG";
    /**
     * YUN_TABLE_ID is used when ARequest.ISDUBUG is true, and YUN_TABLE_ID_ otherwise.
     */
    public static final String YUN_TABLE_ID_ = "YOUR_YUN_TABLE_ID_RELEASE";


    @Override
    public void onCreate() {
        super.onCreate();
        mHandler = new Handler(getMainLooper()){
            public void handleMessage(Message msg) {
                if (msg.what == 1){
                    if (DriverApp.mCurrentDriver != null) {
                        // A null position skips only this upload; the next tick is still scheduled
                        // because the re-post depends only on the driver.
                        uploadSelfAddresss(DriverApp.positionEntity);
                        mHandler.sendEmptyMessageDelayed(1, 3000l);
                    }
                }
            };
        };
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START and STOP behave as in the general service: START restarts the loop, and any other
        // value stops it.
        int action = intent.getIntExtra(ACTION, START);
        if (action == START){
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        }else {
            mHandler.removeMessages(1);
        }
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        mHandler.removeMessages(1);
        super.onDestroy();
    }
    
    public void uploadSelfAddresss(PositionEntity positionEntity) {
        if (positionEntity == null){
            return;
        }
        JsonObject location = new JsonObject();
        // Safe to read only because the handler checked mCurrentDriver first.
        location.addProperty("_id", DriverApp.mCurrentDriver.yunId+"");
        // Longitude comes first, e.g. longitude 116.4 and latitude 39.9 give "116.4,39.9".
        location.addProperty("_location", positionEntity.longitude+","+positionEntity.latitue);
        location.addProperty("coordtype", "autonavi");
        location.addProperty("_address", positionEntity.address);
        MyCallBack myCallBack = new MyCallBack(this){
            @Override
            public void onSuccess(int what, Object obj) {
                super.onSuccess(what, obj);
            }

            @Override
            public void onError(int what, String error) {
            }

            @Override
            public void onFail(int what, String code) {
                // Instead of MyCallBack's default handling, the failure code goes to
                // DriverUtils.isErrToken.
                DriverUtils.isErrToken(code);
            }
        };
        String tableid = !ARequest.ISDUBUG?YUN_TABLE_ID_:YUN_TABLE_ID;

        // The "1" and the request code 100 are passed through unchanged.
        SpecialTrainBiz.uploadSelfAddresss(myCallBack,BaseBean.class,YUN_KEY,tableid,"1",location.toString(),100);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
