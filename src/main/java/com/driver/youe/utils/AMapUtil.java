package com.driver.youe.utils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Converts map coordinates for the navigation engine.
 */
public class AMapUtil {

    public static NaviLatLng exChangeLatLng(LatLng latLng) {
        return new NaviLatLng(latLng.latitude, latLng.longitude);
    }
}
