// Stand-in for AMap's map marker (AMap map SDK, not on Maven Central). It keeps what it is
// given; nothing is drawn. A marker set by pixels stays at that screen point, so its position is
// read through the map's projection.
package com.amap.api.maps.model;

import android.graphics.Point;

import com.amap.api.maps.Projection;
import com.amap.api.maps.model.animation.Animation;

import java.util.ArrayList;

public final class Marker {
    private final Projection projection;
    private final ArrayList<BitmapDescriptor> icons = new ArrayList<>();
    private LatLng position;
    private Point pixels;
    private Animation animation;
    private float rotateAngle;
    private boolean infoWindowEnable = true;
    private boolean removed;

    public Marker(MarkerOptions options, Projection projection) {
        this.projection = projection;
        position = options.position;
        if (options.icon != null) {
            icons.add(options.icon);
        }
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public LatLng getPosition() {
        return pixels != null ? projection.fromScreenLocation(pixels) : position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        pixels = null;
    }

    public void setPositionByPixels(int x, int y) {
        pixels = new Point(x, y);
    }

    public void setRotateAngle(float angle) {
        rotateAngle = angle;
    }

    public void setInfoWindowEnable(boolean enable) {
        infoWindowEnable = enable;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    /** The jump is only drawn by the real map; the marker keeps its place. */
    public void startAnimation() {
    }

    public void remove() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }
}
