// Stand-in for AMap's route drawing options (AMap navigation SDK, not on Maven Central): the
// textures are kept as given; nothing is drawn.
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private Bitmap arrowOnTrafficRoute;
    private Bitmap normalRoute;
    private Bitmap unknownTraffic;
    private Bitmap smoothTraffic;
    private Bitmap slowTraffic;
    private Bitmap jamTraffic;
    private Bitmap veryJamTraffic;

    public void setArrowOnTrafficRoute(Bitmap bitmap) {
        arrowOnTrafficRoute = bitmap;
    }

    public void setNormalRoute(Bitmap bitmap) {
        normalRoute = bitmap;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        slowTraffic = bitmap;
    }

    public void setJamTraffic(Bitmap bitmap) {
        jamTraffic = bitmap;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        veryJamTraffic = bitmap;
    }
}
