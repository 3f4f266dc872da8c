// Stand-in for AMap's my-location dot style (AMap map SDK, not on Maven Central): kept as given.
package com.amap.api.maps.model;

/**
 * Only stores the style: unlike AMap's class it has no getters, and no location dot is drawn with
 * it.
 */
public final class MyLocationStyle {
    private long interval;
    private int strokeColor;
    private int radiusFillColor;
    private int myLocationType;
    private boolean showMyLocation = true;
    private BitmapDescriptor icon;

    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        radiusFillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        myLocationType = type;
        return this;
    }

    public MyLocationStyle showMyLocation(boolean show) {
        showMyLocation = show;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
