// Stand-in for AMap's navigation view options (AMap navigation SDK, not on Maven Central): kept
// as given.
package com.amap.api.navi;

import android.graphics.Bitmap;

import com.amap.api.navi.model.RouteOverlayOptions;

/**
 * Only the screen-on setting is ever read back; the route options and point bitmaps style nothing,
 * unlike AMap's.
 */
public class AMapNaviViewOptions {
    private RouteOverlayOptions routeOverlayOptions;
    private Bitmap startPointBitmap;
    private Bitmap endPointBitmap;
    private boolean screenAlwaysBright;

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        routeOverlayOptions = options;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startPointBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endPointBitmap = bitmap;
    }

    public void setScreenAlwaysBright(boolean bright) {
        screenAlwaysBright = bright;
    }

    public boolean isScreenAlwaysBright() {
        return screenAlwaysBright;
    }
}
