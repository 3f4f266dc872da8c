// Stand-in for AMap's camera change (AMap map SDK, not on Maven Central): a new target and/or
// zoom; a null target or NaN zoom keeps the current one.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
