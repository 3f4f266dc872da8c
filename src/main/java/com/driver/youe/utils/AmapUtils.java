package com.driver.youe.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * Map camera helpers.
 */
public class AmapUtils {
    /** Width of the whole world at zoom 0, in dp (256 px tiles at density 1). */
    private static final double WORLD_DP = 256;

    /**
     * Centres the map on the points and zooms so they all fit inside the screen less the
     * paddings (pixels) on each side.
     */
    public static void setMapZoonTo(Context context, AMap aMap, int paddingLeft, int paddingRight,
                                    int paddingTop, int paddingBottom, LatLng... points) {
        if (aMap == null || points == null || points.length == 0) return;
        double north = -90, south = 90, east = -180, west = 180;
        for (LatLng p : points) {
            north = Math.max(north, p.latitude);
            south = Math.min(south, p.latitude);
            east = Math.max(east, p.longitude);
            west = Math.min(west, p.longitude);
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        double widthDp = Math.max(1, dm.widthPixels - paddingLeft - paddingRight) / dm.density;
        double heightDp = Math.max(1, dm.heightPixels - paddingTop - paddingBottom) / dm.density;
        // Spans as fractions of the world: longitude linearly, latitude in Mercator units.
        double xSpan = (east - west) / 360;
        double ySpan = (mercator(north) - mercator(south)) / (2 * Math.PI);
        double zoomX = xSpan == 0 ? 19 : log2(widthDp / (WORLD_DP * xSpan));
        double zoomY = ySpan == 0 ? 19 : log2(heightDp / (WORLD_DP * ySpan));
        float zoom = (float) Math.max(3, Math.min(19, Math.min(zoomX, zoomY)));
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((north + south) / 2, (east + west) / 2), zoom));
    }

    private static double mercator(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }
}
