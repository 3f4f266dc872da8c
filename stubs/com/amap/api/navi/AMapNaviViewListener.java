// Stand-in for AMap's navigation view callback (AMap navigation SDK, not on Maven Central). The
// stand-in view has no buttons of its own, so it never calls back.
package com.amap.api.navi;

public interface AMapNaviViewListener {
    void onNaviCancel();
}
