package com.driver.youe.gaodemap.delegate;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Drive navigation of a trip screen: set the two ends, plan the route, then navigate.
 */
public interface DriveDelegate extends INavigationDelegate {

    void initNavi();

    void setStartLatlng(NaviLatLng start);

    void setEndLatlng(NaviLatLng end);

    void calculateDriveRoute();

    void startNavi();

    void destroyNavi();
}
