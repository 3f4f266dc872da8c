/*
 * Wraps one AMapLocationClient in a lazily made singleton. start builds a fresh high-accuracy
 * option on each call, either one-shot or repeating every INTERVAL milliseconds. onLocationChanged
 * turns each error-free fix into a PositionEntity, stores it in DriverApp.positionEntity, and then
 * passes it to the listener. Only one listener is held, so setOnLocationGetListener replaces the
 * previous one.
 */
package com.driver.youe.gaodemap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.driver.youe.DriverApp;

/**
 * The app's location source: one fix on request, or fixes every few seconds. Each good fix
 * becomes DriverApp.positionEntity, the driver's last known place, and goes to the listener.
 */
public class LocationTask implements AMapLocationListener {
    /**
     * In milliseconds: in repeating mode a fix is asked for every five seconds.
     */
    private static final long INTERVAL = 5000;
    private static LocationTask instance;
    private AMapLocationClient client;
    private OnLocationGetListener listener;

    private LocationTask(Context context) {
        try {
            client = new AMapLocationClient(context);
        } catch (Exception e) {
            // client stays null, and start, stopLocate and onDestroy check for that and do
            // nothing.
            return;
        }
        client.setLocationListener(this);
    }

    public static synchronized LocationTask getInstance(Context context) {
        if (instance == null) {
            // Only the first caller's context is used; later calls get the same task whatever
            // context they pass.
            instance = new LocationTask(context);
        }
        return instance;
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        this.listener = listener;
    }

    public void startSingleLocate() {
        start(true);
    }

    public void startMoreLocate() {
        start(false);
    }

    private void start(boolean once) {
        if (client == null) return;
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(once);
        if (!once) option.setInterval(INTERVAL);
        client.setLocationOption(option);
        client.startLocation();
    }

    public void stopLocate() {
        if (client != null) client.stopLocation();
    }

    /** Releases the client; the next getInstance makes a new task. */
    public void onDestroy() {
        if (client != null) client.onDestroy();
        synchronized (LocationTask.class) {
            instance = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A fix with a non-zero error code is dropped, leaving positionEntity at the last good
        // place and not reaching the listener.
        if (location == null || location.getErrorCode() != 0) return;
        PositionEntity entity = new PositionEntity(location.getLatitude(), location.getLongitude(),
                location.getAddress(), location.getCity(), location.getAdCode());
        DriverApp.positionEntity = entity;
        if (listener != null) listener.onLocationGet(entity);
    }
}
