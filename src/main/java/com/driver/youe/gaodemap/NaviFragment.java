/*
 * Builds an AMapNaviView in code and drives a fixed sequence. It registers as listener in
 * onViewCreated, requests one driving route from start to end once the engine reports it is ready,
 * and starts navigation as soon as that route is found. Teardown in onDestroyView stops
 * navigation, unregisters, destroys the engine, then the view. Route failure, location and
 * progress callbacks are left empty, so a failed route leaves only the bare view.
 */
package com.driver.youe.gaodemap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航视图：显示 AMapNaviView，按参数给出的起点与终点规划驾车路线，规划成功即开始导航，
 * 离开时停止导航。
 */
public class NaviFragment extends Fragment implements AMapNaviListener {
    private static final String START_LAT = "startLat";
    private static final String START_LON = "startLon";
    private static final String END_LAT = "endLat";
    private static final String END_LON = "endLon";
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;

    /**
     * Coordinates travel in the arguments Bundle, so they survive the fragment being recreated; a
     * fragment made without this factory has no arguments and never requests a route.
     */
    public static NaviFragment newInstance(double startLat, double startLon, double endLat, double endLon) {
        Bundle args = new Bundle();
        args.putDouble(START_LAT, startLat);
        args.putDouble(START_LON, startLon);
        args.putDouble(END_LAT, endLat);
        args.putDouble(END_LON, endLon);
        NaviFragment fragment = new NaviFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mAMapNaviView = new AMapNaviView(getContext());
        // The view needs the onResume, onPause and onDestroy calls forwarded below.
        mAMapNaviView.onCreate(savedInstanceState);
        return mAMapNaviView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAMapNavi = AMapNavi.getInstance(getContext());
        // The engine answers with onInitNaviSuccess, where the route is requested.
        mAMapNavi.addAMapNaviListener(this);
    }

    @Override
    public void onInitNaviSuccess() {
        Bundle args = getArguments();
        // Without arguments no route is asked for and the view stays idle.
        if (args == null) return;
        List<NaviLatLng> sList = new ArrayList<>();
        List<NaviLatLng> eList = new ArrayList<>();
        sList.add(new NaviLatLng(args.getDouble(START_LAT), args.getDouble(START_LON)));
        eList.add(new NaviLatLng(args.getDouble(END_LAT), args.getDouble(END_LON)));
        // Start and end are one-point lists and null means no waypoints; the strategy comes from
        // strategyConvert with only its first flag set.
        mAMapNavi.calculateDriveRoute(sList, eList, null, mAMapNavi.strategyConvert(true, false, false, false, false));
    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        // The route just calculated is the one followed; 1 is the navigation type handed to the
        // engine.
        mAMapNavi.startNavi(1);
    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {
    }

    @Override
    public void onLocationChange(AMapNaviLocation location) {
    }

    @Override
    public void onNaviInfoUpdate(NaviInfo info) {
    }

    @Override
    public void onArriveDestination() {
    }

    @Override
    public void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mAMapNavi.stopNavi();
        // The listener is removed before destroy, so no callback reaches this fragment after its
        // view is gone; the view is destroyed last.
        mAMapNavi.removeAMapNaviListener(this);
        mAMapNavi.destroy();
        mAMapNaviView.onDestroy();
    }
}
