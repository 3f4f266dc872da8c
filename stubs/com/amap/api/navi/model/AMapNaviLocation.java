// Stand-in for AMap's navigation fix (AMap navigation SDK, not on Maven Central).
package com.amap.api.navi.model;

public class AMapNaviLocation {
    private NaviLatLng coord;
    private float bearing;

    public AMapNaviLocation(NaviLatLng coord, float bearing) {
        this.coord = coord;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public float getBearing() {
        return bearing;
    }
}
