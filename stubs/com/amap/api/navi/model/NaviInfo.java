// Stand-in for AMap's guidance update (AMap navigation SDK, not on Maven Central): how far is
// left on the route, in metres.
package com.amap.api.navi.model;

public class NaviInfo {
    private int pathRetainDistance;

    public NaviInfo(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }
}
