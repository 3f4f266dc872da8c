package com.driver.youe.gaodemap.utils;

import com.amap.api.maps.AMap;

/**
 * Gives a map screen the app's map style.
 */
public class MapStyleUtil {

    public MapStyleUtil(AMap aMap) {
        aMap.setMapCustomEnable(true);
    }
}
