// Stand-in for AMap's navigation engine (AMap navigation SDK: native code and AMap's route
// server, not on Maven Central). With no road data, a drive route is the straight legs from the
// start through the way points to the end. While navigating, the fixes handed to
// AMapLocationClient become navigation fixes, each followed by the straight distance left to the
// end; within ARRIVE_METRES of it the drive ends. Callbacks come on the main thread.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance holds the engine state until destroy() clears it, and later getInstance()
 * calls then build a fresh one. Route ids count up from 1, one per successful calculation. The
 * strategy and naviType arguments are ignored: every drive takes the straight legs, and
 * startNavi() always follows live fixes from AMapLocationClient, whereas AMap's engine plans by
 * strategy and can emulate a drive along the route. Each call to addAMapNaviListener posts
 * onInitNaviSuccess again, even for a listener already added.
 */
public class AMapNavi {
    public static final int ERROR_NO_POINTS = 1;
    public static final float ARRIVE_METRES = 50;

    private static AMapNavi instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private List<NaviLatLng> route;
    private int routeId;
    private AMapLocationClient client;

    private AMapNavi(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi(context);
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitNaviSuccess();
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** Packs the five route preferences into one strategy number, one bit each. */
    public int strategyConvert(boolean avoidCongestion, boolean avoidHighway, boolean avoidCost,
                               boolean avoidSpeed, boolean prioritiseHighway) {
        return (avoidCongestion ? 1 : 0) | (avoidHighway ? 2 : 0) | (avoidCost ? 4 : 0)
                | (avoidSpeed ? 8 : 0) | (prioritiseHighway ? 16 : 0);
    }

    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to,
                                       List<NaviLatLng> wayPoints, int strategy) {
        if (from == null || from.isEmpty() || from.get(0) == null
                || to == null || to.isEmpty() || to.get(0) == null) {
            for (final AMapNaviListener l : new ArrayList<>(listeners)) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onCalculateRouteFailure(ERROR_NO_POINTS);
                    }
                });
            }
            return false;
        }
        route = new ArrayList<>();
        route.add(from.get(0));
        if (wayPoints != null) {
            route.addAll(wayPoints);
        }
        route.add(to.get(0));
        final int[] ids = {++routeId};
        for (final AMapNaviListener l : new ArrayList<>(listeners)) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    l.onCalculateRouteSuccess(ids);
                }
            });
        }
        return true;
    }

    public boolean startNavi(int naviType) {
        if (route == null) {
            return false;
        }
        stopNavi();
        client = new AMapLocationClient(context);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation fix) {
                onFix(fix);
            }
        });
        client.startLocation();
        return true;
    }

    public void stopNavi() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
    }

    public void destroy() {
        stopNavi();
        listeners.clear();
        route = null;
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }

    private void onFix(AMapLocation fix) {
        if (route == null) {
            return;
        }
        NaviLatLng end = route.get(route.size() - 1);
        float[] left = new float[1];
        Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), end.getLatitude(), end.getLongitude(), left);
        AMapNaviLocation location = new AMapNaviLocation(new NaviLatLng(fix.getLatitude(), fix.getLongitude()), fix.getBearing());
        NaviInfo info = new NaviInfo(Math.round(left[0]));
        boolean arrived = left[0] <= ARRIVE_METRES;
        if (arrived) {
            stopNavi();
        }
        for (AMapNaviListener l : new ArrayList<>(listeners)) {
            l.onLocationChange(location);
            l.onNaviInfoUpdate(info);
            if (arrived) {
                l.onArriveDestination();
            }
        }
    }
}
