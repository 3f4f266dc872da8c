// Stand-in for AMap's geocoding search (AMap search SDK, not on Maven Central; its answers come
// from AMap's server). It answers from the addresses a run or test handed in through
// addAddress(): a reverse query gets the nearest one within the query's radius (code 1000), or a
// null result with code NOT_FOUND. Answers arrive on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    public static final String GPS = "gps";
    public static final int CODE_OK = 1000;
    public static final int NOT_FOUND = -1;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private static final List<LatLonPoint> points = new ArrayList<>();
    private static final List<RegeocodeAddress> addresses = new ArrayList<>();
    private static final Handler main = new Handler(Looper.getMainLooper());

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    /** Makes an address known at a point, for later reverse queries. */
    public static void addAddress(LatLonPoint point, RegeocodeAddress address) {
        synchronized (points) {
            points.add(point);
            addresses.add(address);
        }
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public RegeocodeAddress getFromLocation(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        RegeocodeAddress best = null;
        float bestDistance = Float.MAX_VALUE;
        float[] distance = new float[1];
        synchronized (points) {
            for (int i = 0; i < points.size(); i++) {
                LatLonPoint known = points.get(i);
                Location.distanceBetween(p.getLatitude(), p.getLongitude(),
                        known.getLatitude(), known.getLongitude(), distance);
                if (distance[0] <= query.getRadius() && distance[0] < bestDistance) {
                    bestDistance = distance[0];
                    best = addresses.get(i);
                }
            }
        }
        return best;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        final RegeocodeAddress address = getFromLocation(query);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (address == null) {
                    listener.onRegeocodeSearched(null, NOT_FOUND);
                } else {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), CODE_OK);
                }
            }
        });
    }
}
