/*
 * Calls must come in this order: initNavi, then setStartLatlng and setEndLatlng, then
 * calculateDriveRoute, then startNavi. initNavi fetches the AMapNavi engine and registers this
 * object as its listener; until then, the route and navigation calls do nothing. When the engine
 * reports a planned route, the previous start and end markers are replaced and the camera moves to
 * the start. destroyNavi unregisters, destroys the engine and clears the field, so initNavi must
 * run again before any further planning. The carOverlay constructor argument is not kept.
 */
package com.driver.youe.gaodemap.delegate;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.driver.youe.R;
import com.driver.youe.gaodemap.CarOverlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Drive navigation of the trip screen over AMap's navigation engine. A planned route marks its
 * start and end on the map; while navigating, each fix and guidance update goes to the screen's
 * listener, which moves the car.
 */
public class DrivingContainerNavDelegate1 implements DriveDelegate, AMapNaviListener {
    /**
     * Mode handed to AMapNavi.startNavi.
     */
    private static final int NAVI_TYPE_GPS = 1;
    private Context context;
    private AMap aMap;
    private DrivingNaviLisener lisener;
    private AMapNavi aMapNavi;
    private NaviLatLng start;
    private NaviLatLng end;
    /**
     * Markers of the last planned route, kept so the next plan can remove them; the list holds
     * either zero or two entries.
     */
    private List<Marker> routeMarkers = new ArrayList<>();

    public interface DrivingNaviLisener {
        void onNaviInfoUpdate(NaviInfo naviinfo);

        void onLocationChange(AMapNaviLocation location);
    }

    /**
     * carOverlay may still be null here (the map makes it once loaded); the screen draws the car
     * itself from onLocationChange.
     */
    public DrivingContainerNavDelegate1(Context context, CarOverlay carOverlay, AMap aMap, DrivingNaviLisener lisener) {
        this.context = context;
        this.aMap = aMap;
        this.lisener = lisener;
    }

    @Override
    public void initNavi() {
        // Registering here is what routes onCalculateRouteSuccess, onLocationChange and
        // onNaviInfoUpdate back to this object.
        aMapNavi = AMapNavi.getInstance(context);
        aMapNavi.addAMapNaviListener(this);
    }

    @Override
    public void setStartLatlng(NaviLatLng start) {
        this.start = start;
    }

    @Override
    public void setEndLatlng(NaviLatLng end) {
        this.end = end;
    }

    @Override
    public void calculateDriveRoute() {
        // Ignored before initNavi or after destroyNavi. start and end must be set first, or the
        // engine receives a list holding null.
        if (aMapNavi == null) return;
        // Only the first of strategyConvert's five preference flags is set, and the returned code
        // selects the routing strategy. The empty list means no waypoints.
        int strategy = aMapNavi.strategyConvert(true, false, false, false, false);
        aMapNavi.calculateDriveRoute(Arrays.asList(start), Arrays.asList(end), new ArrayList<NaviLatLng>(), strategy);
    }

    @Override
    public void startNavi() {
        if (aMapNavi != null) aMapNavi.startNavi(NAVI_TYPE_GPS);
    }

    @Override
    public void stopNavi() {
        if (aMapNavi != null) aMapNavi.stopNavi();
    }

    @Override
    public void destroyNavi() {
        if (aMapNavi != null) {
            aMapNavi.removeAMapNaviListener(this);
            aMapNavi.destroy();
            aMapNavi = null;
        }
    }

    @Override
    public void onInitNaviSuccess() {
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // The previous plan's pins are removed first, so re-planning never leaves stale markers on
        // the map.
        for (Marker marker : routeMarkers) marker.remove();
        routeMarkers.clear();
        routeMarkers.add(addMarker(start, R.mipmap.qidianmarker));
        routeMarkers.add(addMarker(end, R.mipmap.zhongdianmarker));
        // changeLatLng moves only the centre, so the current zoom is kept.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(start.getLatitude(), start.getLongitude())));
    }

    private Marker addMarker(NaviLatLng point, int icon) {
        // Anchor (0.5, 1) puts the icon's bottom centre on the point, so the pin's tip marks the
        // spot.
        return aMap.addMarker(new MarkerOptions()
                .position(new LatLng(point.getLatitude(), point.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(icon))
                .anchor(0.5f, 1f));
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
        // Forwarded without a null check, so lisener must be non-null from construction onward.
        lisener.onLocationChange(location);
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
        lisener.onNaviInfoUpdate(info);
    }

    @Override
    public void onArriveDestination() {
    }
}
