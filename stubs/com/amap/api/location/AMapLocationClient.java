// Stand-in for AMap's location client (AMap location SDK: native code, not on Maven Central).
// There is no positioning device: a run or test hands fixes in through deliver(), and every
// started client reports them to its listener on the main thread. A client started after a fix was
// handed in reports the last one at once. With onceLocation set, a client stops after one report.
package com.amap.api.location;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AMapLocationClient {
    private static final List<AMapLocationClient> started = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static AMapLocation last;

    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean isStarted;

    public AMapLocationClient(Context context) {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }

    /** Hands a fix to every started client, as a positioning device would. */
    public static void deliver(final AMapLocation location) {
        final List<AMapLocationClient> clients;
        synchronized (started) {
            last = location;
            clients = new ArrayList<>(started);
        }
        for (AMapLocationClient client : clients) {
            client.report(location);
        }
    }

    /** The last fix handed in, or null. */
    public static AMapLocation getLastKnownLocation() {
        synchronized (started) {
            return last;
        }
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void startLocation() {
        AMapLocation known;
        synchronized (started) {
            if (!started.contains(this)) {
                started.add(this);
            }
            isStarted = true;
            known = last;
        }
        if (known != null) {
            report(known);
        }
    }

    public void stopLocation() {
        synchronized (started) {
            started.remove(this);
            isStarted = false;
        }
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void enableBackgroundLocation(int notificationId, Notification notification) {
    }

    public void disableBackgroundLocation(boolean removeNotification) {
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!isStarted || listener == null) {
                    return;
                }
                if (option.isOnceLocation()) {
                    stopLocation();
                }
                listener.onLocationChanged(location);
            }
        });
    }
}
