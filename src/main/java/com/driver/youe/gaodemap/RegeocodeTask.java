/*
 * Reverse-geocodes a point with AMap's GeocodeSearch. The constructor creates the search and
 * registers the task as its listener. search() starts an asynchronous query, and
 * onRegeocodeSearched builds a PositionEntity from the reply. A listener must be set before the
 * reply arrives, or the result is dropped. If the GeocodeSearch constructor throws, search stays
 * null and every later search call does nothing.
 */
package com.driver.youe.gaodemap;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * Looks up the address of a point and hands it, with the point, to the listener's
 * onRegecodeGet.
 */
public class RegeocodeTask implements GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Radius handed to every RegeocodeQuery around the point.
     */
    private static final float RADIUS = 50f;
    private GeocodeSearch search;
    private OnLocationGetListener listener;
    private double latitude;
    private double longitude;

    public RegeocodeTask(Context context) {
        try {
            search = new GeocodeSearch(context);
        } catch (Exception e) {
            // On failure no listener is registered and search stays null, which search() checks
            // before querying.
            return;
        }
        search.setOnGeocodeSearchListener(this);
    }

    public void setOnLocationGetListener(OnLocationGetListener listener) {
        this.listener = listener;
    }

    public void search(double latitude, double longitude) {
        if (search == null) return;
        // These fields are stored, but the reply is built from the query's own point, so
        // overlapping searches each report their own coordinates.
        this.latitude = latitude;
        this.longitude = longitude;
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(latitude, longitude), RADIUS, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int code) {
        // The result code is not checked. A reply without an address, or one arriving before a
        // listener is set, is dropped silently.
        if (result == null || result.getRegeocodeAddress() == null || listener == null) return;
        RegeocodeAddress address = result.getRegeocodeAddress();
        LatLonPoint point = result.getRegeocodeQuery().getPoint();
        listener.onRegecodeGet(new PositionEntity(point.getLatitude(), point.getLongitude(), address.getFormatAddress(),
                address.getCity(), address.getAdCode()));
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int code) {
    }
}
