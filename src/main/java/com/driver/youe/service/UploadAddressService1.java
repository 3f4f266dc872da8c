/*
 * Keeps AMap location running and writes each successful fix into DriverApp statics: position,
 * bearing, speed and ad code. A 5-second timer task reports that position with the driver's plate
 * number through MainBiz.updateSsCoordinates. While DriverApp.IS_TAXI_SPEED is set, fixes are also
 * buffered. Each 5-second run averages their speeds into "timestamp-average" entries in speedList.
 * A 1-minute task, started by the first buffered fix, joins those entries and uploads them with
 * DriverApp.taxiOrderId. An intent whose "taxi" extra is "finishTaxiOrder" flushes the speeds once
 * and stops that task, and all tasks share one Timer cancelled in onDestroy.
 */
package com.driver.youe.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.driver.youe.DriverApp;
import com.driver.youe.bean.DidiMultiLocationBean;
import com.driver.youe.biz.MainBiz;
import com.driver.youe.listener.MyCallBack;
import com.driver.youe.specialtrain.util.Utils;
import com.driver.youe.utils.DriverUtils;
import com.github.cytetec.library.utils.TLog;
import com.http_okhttp.bean.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadAddressService1 extends Service implements AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "UploadAddressService1";

    private AMapLocationClientOption option;
    private AMapLocationClient mLocationClient;

    /**
     * Raw fixes written by onLocationChanged and drained by updateSpeedList on the timer thread. A
     * copy-on-write list allows snapshot iteration alongside adds.
     */
    private List<DidiMultiLocationBean> multiLocationBeans = new CopyOnWriteArrayList<>();
    /**
     * A null value means that task is not scheduled; the cancel helpers restore null after
     * cancelling.
     */
    private TimerTask addressTimerTask, speedTimerTask;

    private Timer timer;
    /**
     * Each entry is the last fix's millisecond timestamp, a "-", and the average speed of one
     * window. Entries are drained by taxiSpeedUpload.
     */
    private List<String> speedList = new CopyOnWriteArrayList<>();


    @Override
    public void onCreate() {
        super.onCreate();

        TLog.d(TAG, "onCreate");

        initAMapLocation();
        timer = new Timer();

        // The first coordinate report happens 5 seconds after creation.
        addressTimerTask();
    }

    /**
     * 初始化定位参数及信息
     */
    private void initAMapLocation() {
        if (option == null) {
            option = new AMapLocationClientOption();
            //设置定位模式为Hight_Accuracy模式，高精度模式。
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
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
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                mLocationClient.setLocationListener(this);
            } catch (Exception e) {
            }
        }

        //启动定位
        try {
            startMoreLocation();
        } catch (Exception e) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Rebuilds the option or client if either is missing. initAMapLocation also calls
        // startLocation again.
        if (option == null || mLocationClient == null) {
            initAMapLocation();
        }
        String taxiOrderStatus = intent.getStringExtra("taxi");
        // Speeds already averaged are sent once more before the minute task stops. Raw fixes not
        // yet averaged are discarded, so they never reach an upload.
        if (!TextUtils.isEmpty(taxiOrderStatus) && "finishTaxiOrder".equals(taxiOrderStatus)) {
            taxiSpeedUpload();
            cancelSpeedTimeTask();

            if (multiLocationBeans != null) {
                multiLocationBeans.clear();
            }
        }

        TLog.d(TAG, "onStartCommand");
        return Service.START_REDELIVER_INTENT;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        TLog.d(TAG, "onDestroy");

        if (mLocationClient != null) {
            mLocationClient.disableBackgroundLocation(true);
            // Location is stopped before the client is destroyed; the background notification was
            // removed just above.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }

        // The tasks are cancelled before the Timer itself, and their fields are reset to null.
        cancelSpeedTimeTask();
        cancelAddressTimerTask();

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void startMoreLocation() {
        mLocationClient.enableBackgroundLocation(2001, DriverUtils.buildNotification(getApplicationContext()));
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    private void addressTimerTask() {
        cancelAddressTimerTask();

        addressTimerTask = new TimerTask() {

            @Override
            public void run() {

                // Speed averaging runs first on every tick, whether or not the coordinate report
                // below succeeds.
                updateSpeedList();

                try {
                    // An empty plate is sent when no driver is loaded or the plate is empty.
                    String plateNum = "";
                    if (DriverApp.mCurrentDriver != null
                            && !TextUtils.isEmpty(DriverApp.mCurrentDriver.plate_num)) {
                        plateNum = DriverApp.mCurrentDriver.plate_num;
                    }
                    // If DriverApp.latLng is null, the dereference throws and the catch skips this
                    // tick's report.
                    uploadSelfAddresss(plateNum, DriverApp.latLng.latitude + "", DriverApp.latLng.longitude + "",
                            DriverApp.mCurrentdirection);
                } catch (Exception e) {
                }
            }
        };

        if (timer == null) {
            timer = new Timer();
        }

        // Runs first after 5 s, then every 5 s.
        timer.schedule(addressTimerTask, 5 * 1000, 5 * 1000);
    }

    private void cancelAddressTimerTask() {
        if (addressTimerTask != null) {
            addressTimerTask.cancel();
            addressTimerTask = null;
        }
    }

    /**
     * 计算这段时间内的平均速度并加入速度列表
     */
    private void updateSpeedList() {

        // With speed mode off, nothing is averaged; onLocationChanged also keeps the buffer empty
        // in that mode.
        if (!DriverApp.IS_TAXI_SPEED) {
            return;
        }

        if (multiLocationBeans == null) {
            multiLocationBeans = new CopyOnWriteArrayList<>();
        }

        if (speedList == null) {
            speedList = new CopyOnWriteArrayList<>();
        }

        // For example, fixes with speeds 10, 12 and 14 give speedSum 36 and average 12.0. The
        // entry is then the last fix's timestamp followed by "-12.0".
        List<DidiMultiLocationBean> beans = new ArrayList<>(multiLocationBeans);
        if (beans.size() > 0) {
            //这段时间内获取的速度总和
            float speedSum = 0;
            for (DidiMultiLocationBean locationBean : beans) {
                speedSum += locationBean.speed;
            }


            // s and s1 feed only the log line; the list entry is built again the same way below.
            String s = beans.get(beans.size() - 1).timestampms + "-" + (
                    speedSum / beans.size());
            String s1 = Utils.LongTimeChange(beans.get(0).timestampms);

            TLog.d("uploadAddress", "这段时间的平均速度-----" + s1 + "-" +
                    Utils.LongTimeChange(beans.get(beans.size() - 1).timestampms) + "-----" + s);
            // The window is labelled by its last fix, which is its end time.
            speedList.add(beans.get(beans.size() - 1).timestampms + "-" + (
                    speedSum / beans.size()));
            // Removing the averaged fixes makes each fix count in exactly one window.
            multiLocationBeans.removeAll(beans);
        }
    }


    /**
     * 计时器上传时速
     */
    private void taxiSpeedTimeTask() {


        // Only schedules when no task exists, so the call made on every speed-mode fix does
        // nothing after the first.
        if (speedTimerTask == null) {
            speedTimerTask = new TimerTask() {

                @Override
                public void run() {
                    taxiSpeedUpload();
                }
            };

            if (timer == null) {
                timer = new Timer();
            }

            // The first upload comes one minute after scheduling, then one every minute.
            timer.schedule(speedTimerTask, 1 * 60 * 1000, 1 * 60 * 1000);
        }
    }

    private void cancelSpeedTimeTask() {
        if (speedTimerTask != null) {
            speedTimerTask.cancel();
            speedTimerTask = null;
        }
    }

    /**
     * 网约车上传时速
     */
    public void taxiSpeedUpload() {

        if (speedList == null) {
            speedList = new CopyOnWriteArrayList<>();
        }

        StringBuilder builder = new StringBuilder();
        // Entries are joined with commas, so ["a", "b"] becomes "a,b" and an empty list becomes
        // "".
        List<String> entries = new ArrayList<>(speedList);
        if (entries.size() > 0) {
            for (int i = 0; i < entries.size(); i++) {
                builder.append(i == 0 ? "" : ",").append(entries.get(i));
            }
        }
        // Only the snapshot's entries are removed; entries added meanwhile wait for the next
        // upload.
        speedList.removeAll(entries);
        // This is sent even when no entries existed, with an empty speed string.
        multiLocationSync(DriverApp.taxiOrderId, builder.toString());
    }


    /**
     * 执行时速上传
     */
    private void multiLocationSync(String taxiOrderId, String speedData) {
        // The response does not matter here: the entries were already removed from speedList.
        MainBiz.taxiSpeedUpload(new MyCallBack(this) {
            @Override
            public void onSuccess(int method, Object obj) {
                super.onSuccess(method, obj);
            }
        }, BaseBean.class, 100, taxiOrderId, speedData);

    }

    /**
     * 上报自己的位置
     */
    public void uploadSelfAddresss(String carId, String latitude, String longitude, String direction) {

        try {

            // The direction argument is not part of this request, and any exception thrown while
            // sending is swallowed below.
            MainBiz.updateSsCoordinates(new MyCallBack(this) {
                @Override
                public void onSuccess(int method, Object obj) {
                    super.onSuccess(method, obj);

                    TLog.d(TAG, "updateSsCoordinates");
                }
            }, BaseBean.class, 100, carId, latitude, longitude);

        } catch (Exception e) {
        }
    }


    /**
     * Both geocode callbacks are empty.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {

                TLog.d(TAG, "AMapLocation--" + aMapLocation.toString() + "，aMapLocation.getSpeed() = "
                        + aMapLocation.getSpeed());
                // These statics are what the 5-second task reports, whatever the speed mode.
                DriverApp.latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                DriverApp.mCurrentdirection = aMapLocation.getBearing() + "";
                DriverApp.mCurrentSpeed = aMapLocation.getSpeed() + "";
                DriverApp.mCurrentCityCode = aMapLocation.getAdCode();


                if (DriverApp.IS_TAXI_SPEED) {
                    //触发上传 时速计时器
                    taxiSpeedTimeTask();

                    DidiMultiLocationBean multiLocationBean = new DidiMultiLocationBean();
                    multiLocationBean.timestampms = System.currentTimeMillis();
                    multiLocationBean.lng = (float) aMapLocation.getLongitude();
                    multiLocationBean.lat = (float) aMapLocation.getLatitude();
                    multiLocationBean.accuracy = (int) aMapLocation.getAccuracy();
                    multiLocationBean.speed = aMapLocation.getSpeed();
                    multiLocationBeans.add(multiLocationBean);
                } else {
                    // Leaving speed mode drops buffered fixes, so stale ones cannot enter a later
                    // average.
                    multiLocationBeans.clear();
                }
            }
        }
    }
}
