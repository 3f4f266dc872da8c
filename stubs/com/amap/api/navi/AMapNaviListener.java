// Stand-in for AMap's navigation callback (AMap navigation SDK, not on Maven Central).
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onLocationChange(AMapNaviLocation location);

    void onNaviInfoUpdate(NaviInfo info);

    void onArriveDestination();
}
