/*
 * Collects AMap location fixes into a shared buffer and uploads them in batches. Each fix is
 * tagged with order and driver fields read from DriverApp statics. A Timer task runs every 3
 * seconds, turns the buffered batch into JSON with Gson and sends it through
 * MainBiz.multiLocationSync. onCreate starts location updates and resets the buffer,
 * onStartCommand schedules the timer, and onDestroy stops both. The buffer is shared between the
 * location listener and the timer thread, so it is a copy-on-write list and each upload works from
 * a snapshot.
 */
package com.driver.youe.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.driver.youe.DriverApp;
import com.driver.youe.bean.DidiMultiLocationBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.TLog;
import com.google.gson.Gson;
import com.http_okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadAddressDidiService extends Service implements AMapLocationListener {
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption option;
    private Gson gson;
    /**
     * Written by onLocationChanged and drained by updateAddress on the timer thread. A
     * copy-on-write list lets the snapshot taken there be iterated while new fixes are being
     * added.
     */
    private List<DidiMultiLocationBean> multiLocationBeans = new CopyOnWriteArrayList<>();
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Set true in onCreate and cleared by the first timer run. Only that one run skips the upload.
     */
    private boolean onCreate;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TLog.d("didiService", "didiService.onCreate()-------------");
        initAMapLocation();
        if (multiLocationBeans != null) {
            multiLocationBeans.clear();
        } else {
            multiLocationBeans = new ArrayList<>();
        }
        gson = new Gson();
        onCreate = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TLog.d("didiService", "didiService.onStartCommand()--------------");
        // Each start command replaces the running upload task rather than adding a second one.
        didiAddressSync();
        // START_REDELIVER_INTENT makes the system restart a killed service and deliver the last
        // intent again. This runs onStartCommand again and restarts the timer.
        return Service.START_REDELIVER_INTENT;
    }

    private void didiAddressSync() {
        // Cancelling the task leaves the Timer alive, so the same timer can take the new task.
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // the first run right after onCreate skips the upload
                if (!onCreate) {
                    updateAddress();
                }
                // The flag stays false afterwards. A later onStartCommand on the same instance
                // therefore uploads on its very first run.
                onCreate = false;
            }
        };
        if (timer == null) {
            timer = new Timer();
        }
        // There is no delay and the period is 3000 ms. With the 1000 ms location interval, a batch
        // holds about three fixes.
        timer.schedule(timerTask, 0, 3000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TLog.d("didiService", "didiService.onDestroy()--------------");
        if (mLocationClient != null) {
            // Undoes enableBackgroundLocation from startMoreLocate, removing the notification,
            // before the client is destroyed.
            mLocationClient.disableBackgroundLocation(true);
            mLocationClient.onDestroy();
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            // purge drops the cancelled tasks from the timer's queue before the reference is
            // cleared.
            timer.purge();
            timer = null;
        }
    }

    /**
     * 初始化定位参数及信息
     */
    private void initAMapLocation() {
        if (option == null) {
            option = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy模式，高精度模式。
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否返回手机的传感器信息
            option.setSensorEnable(true);
            //设置是否单次定位
            option.setOnceLocation(false);
            //设置是否返回手机的传感器信息
            option.setSensorEnable(true);
            //设置是否允许模拟位置
            option.setMockEnable(false);
            //设置是否返回地址信息
            option.setNeedAddress(true);
            //设置定位间隔
            option.setInterval(1000);
        }

        //初始化AMapLocationClient，并绑定监听
        if (mLocationClient == null) {
            // If construction throws, the client stays null. startMoreLocate then throws at its
            // first dereference and the catch below swallows it, so the timer keeps uploading
            // empty batches.
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                mLocationClient.setLocationListener(this);
            } catch (Exception e) {
            }
        }

        //启动定位
        try {
            startMoreLocate();
        } catch (Exception e) {

        }
    }

    /**
     * 多维度定位开启
     */
    public void startMoreLocate() {
        // Requires mLocationClient to be non-null, so initAMapLocation must have created it first.
        TLog.d("didiService", "mLocationClient.isStarted() = " + mLocationClient.isStarted());
        mLocationClient.enableBackgroundLocation(2001, DriverUtils.buildNotification(getApplicationContext()));
        // The option is set before startLocation, so the high-accuracy mode and the 1000 ms
        // interval apply from the first fix.
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only fixes with error code 0 are buffered; failed fixes are dropped without logging.
            if (aMapLocation.getErrorCode() == 0) {
                DidiMultiLocationBean multiLocationBean = new DidiMultiLocationBean();
                multiLocationBean.timestampms = System.currentTimeMillis();
                multiLocationBean.lng = (float) aMapLocation.getLongitude();
                multiLocationBean.lat = (float) aMapLocation.getLatitude();
                multiLocationBean.accuracy = (int) aMapLocation.getAccuracy();
                // The DriverApp statics are read at the time of each fix. If the order changes
                // mid-batch, one upload can carry fixes from two orders.
                multiLocationBean.open_oid = DriverApp.didi_open_oid;
                multiLocationBean.order_id = DriverApp.didi_order_id;
                multiLocationBean.status = DriverApp.didi_status;
                multiLocationBean.driver_id = DriverApp.didi_driver_id;
                multiLocationBean.driver_status = DriverApp.didi_driver_status;
                multiLocationBean.type = DriverApp.didi_type;
                multiLocationBeans.add(multiLocationBean);
            }
        }
    }

    /**
     * 订单位置上传
     */
    public void updateAddress() {
        // Working from a snapshot means fixes that arrive during serialization stay in the buffer
        // for the next run.
        List<DidiMultiLocationBean> batch = new ArrayList<>(multiLocationBeans);
        String json = gson.toJson(batch);
        multiLocationBeans.removeAll(batch);
        // This is sent even when the batch is empty, in which case Gson yields "[]".
        multiLocationSync(json);
    }

    /**
     * 执行位置上传
     */
    private void multiLocationSync(String json) {
        // The batch was removed before this call, so its fixes are not sent again whatever the
        // response.
        MainBiz.multiLocationSync(new MyCallBack(this) {
            @Override
            public void onSuccess(int method, Object obj) {
                super.onSuccess(method, obj);
            }
        }, BaseBean.class, 100, json);
    }
}
