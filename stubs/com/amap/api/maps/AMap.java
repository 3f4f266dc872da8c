// Stand-in for AMap's map controller (AMap map SDK: a native renderer, not on Maven Central).
// It keeps the camera, markers and settings it is given and tells its listeners of camera moves;
// nothing is drawn. The my-location point is the last fix handed to AMapLocationClient.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private Point pointToCenter;
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private boolean mapCustomEnable;
    private boolean loaded;
    private OnMapLoadedListener loadedListener;
    private OnCameraChangeListener cameraListener;
    private OnMapTouchListener touchListener;
    private float downX;
    private float downY;
    private LatLng downTarget;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        camera = new CameraPosition(target, zoom);
        if (cameraListener != null) {
            cameraListener.onCameraChange(camera);
            cameraListener.onCameraChangeFinish(camera);
        }
    }

    /**
     * Here animateCamera jumps at once and calls both onCameraChange and onCameraChangeFinish
     * before it returns, unlike AMap, which moves the camera over an animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    Point centre() {
        return pointToCenter != null ? pointToCenter : new Point(view.getWidth() / 2, view.getHeight() / 2);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, projection);
        markers.add(marker);
        return marker;
    }

    /**
     * Here every marker not yet removed counts, wherever it lies, unlike AMap, which returns only
     * the markers inside the visible area.
     */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker marker : markers) {
            if (!marker.isRemoved()) {
                shown.add(marker);
            }
        }
        return shown;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public Location getMyLocation() {
        return myLocationEnabled ? AMapLocationClient.getLastKnownLocation() : null;
    }

    public void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
        if (loaded && listener != null) {
            listener.onMapLoaded();
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** The view has its size: the map counts as loaded. */
    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            if (loadedListener != null) {
                loadedListener.onMapLoaded();
            }
        }
    }

    /** A drag pans the camera; lifting the finger ends the move. */
    void onTouch(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
        // Only one finger's drag pans the camera in this stub; pinch zoom and rotation gestures,
        // which AMap handles, are ignored.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTarget = camera.target;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downTarget != null) {
                    camera = new CameraPosition(downTarget, camera.zoom);
                    Point c = centre();
                    LatLng target = projection.fromScreenLocation(new Point(
                            Math.round(c.x - (event.getX() - downX)), Math.round(c.y - (event.getY() - downY))));
                    camera = new CameraPosition(target, camera.zoom);
                    if (cameraListener != null) {
                        cameraListener.onCameraChange(camera);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downTarget != null && cameraListener != null && !downTarget.equals(camera.target)) {
                    cameraListener.onCameraChangeFinish(camera);
                }
                downTarget = null;
                break;
            default:
                break;
        }
    }
}
