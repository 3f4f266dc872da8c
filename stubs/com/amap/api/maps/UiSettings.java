// Stand-in for AMap's map control settings (AMap map SDK, not on Maven Central): kept as given.
package com.amap.api.maps;

/**
 * The setters only store values that nothing reads back, so unlike AMap's class they never change
 * the map's controls, gestures or logo placement.
 */
public final class UiSettings {
    private boolean zoomControlsEnabled = true;
    private boolean gestureScaleByMapCenter;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private int zoomPosition;
    private int logoPosition;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setGestureScaleByMapCenter(boolean enabled) {
        gestureScaleByMapCenter = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setZoomPosition(int position) {
        zoomPosition = position;
    }

    public void setLogoPosition(int position) {
        logoPosition = position;
    }
}
