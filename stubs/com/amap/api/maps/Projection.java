// Stand-in for AMap's screen projection (AMap map SDK, not on Maven Central): Web Mercator
// around the camera target, which sits at the map's centre point.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    /**
     * Tilt and rotation play no part in this projection, unlike AMap, whose projection follows the
     * camera's tilt and bearing.
     */
    public Point toScreenLocation(LatLng latLng) {
        double size = worldSize();
        LatLng t = map.getCameraPosition().target;
        Point c = map.centre();
        return new Point((int) Math.round(x(latLng.longitude, size) - x(t.longitude, size) + c.x),
                (int) Math.round(y(latLng.latitude, size) - y(t.latitude, size) + c.y));
    }

    public LatLng fromScreenLocation(Point point) {
        double size = worldSize();
        LatLng t = map.getCameraPosition().target;
        Point c = map.centre();
        double px = point.x - c.x + x(t.longitude, size);
        double py = point.y - c.y + y(t.latitude, size);
        double lng = px / size * 360 - 180;
        double lat = 90 - 360 * Math.atan(Math.exp((py / size - 0.5) * 2 * Math.PI)) / Math.PI;
        return new LatLng(lat, lng);
    }

    private double worldSize() {
        return 256 * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double x(double lng, double size) {
        return (lng + 180) / 360 * size;
    }

    private static double y(double lat, double size) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size;
    }
}
