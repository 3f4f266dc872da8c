// Stand-in for AMap's camera state (AMap map SDK, not on Maven Central).
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition[" + target + " zoom=" + zoom + "]";
    }
}
