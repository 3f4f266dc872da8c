/*
 * Shows a map centred at zoom 15 on the driver's last fix, with one marker there. The MapView's
 * create, resume, pause and destroy calls are forwarded from the fragment's own lifecycle methods,
 * so the map only runs while the fragment's view exists.
 */
package com.driver.youe.gaodemap;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.base.BaseFragment;
import com.driver.youe.DriverApp;
import com.driver.youe.R;
import com.github.cytetec.library.eventbus.EventCenter;

/**
 * 地图页（key 58，FRAGMENT_CALCULATE_ROUTE）：在地图上以当前位置为中心标出司机所在。
 */
public class AMapFragment extends BaseFragment {
    private MapView mapView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.s_fragment_a_map;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mapView = (MapView) view.findViewById(R.id.s_a_map_view);
        mapView.onCreate(savedInstanceState);
        // mapView is assigned and given onCreate before super.onViewCreated, so any base-class
        // setup started from there finds the view ready.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {
        initTitle(true, true, false, false, false, R.drawable.return_white, getString(R.string.s_map_title), -1, "", "");
        registerBack();
        // positionEntity is set by LocationTask on each good fix; before the first one arrives,
        // the stored DriverApp.latLng is used instead.
        LatLng position = DriverApp.positionEntity != null
                ? new LatLng(DriverApp.positionEntity.latitue, DriverApp.positionEntity.longitude) : DriverApp.latLng;
        AMap aMap = mapView.getMap();
        // The camera jumps straight to the spot without animation, and the marker below is placed
        // on the same point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
        aMap.addMarker(new MarkerOptions().position(position));
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with onCreate in onViewCreated, so a recreated view gets a fresh map.
        mapView.onDestroy();
    }

    @Override
    public void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // No events are taken, which is why onEventComming is empty.
        return false;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }
}
