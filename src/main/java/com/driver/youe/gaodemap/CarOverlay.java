package com.driver.youe.gaodemap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.driver.youe.R;

/**
 * The driver's car on the navigation map: one flat car marker, moved and turned to each fix,
 * with the map following it.
 */
public class CarOverlay {
    private Marker carMarker;

    /**
     * The car is drawn on the map of this map view, handed to draw.
     */
    public CarOverlay(Context context, TextureMapView mapView) {
    }

    /**
     * bearing is clockwise from north; the marker's angle turns the other way round.
     */
    public void draw(AMap aMap, LatLng latLng, float bearing) {
        if (aMap == null || latLng == null) return;
        if (carMarker == null || carMarker.isRemoved()) {
            carMarker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.p_car))
                    .anchor(0.5f, 0.5f)
                    .setFlat(true));
        } else {
            carMarker.setPosition(latLng);
        }
        carMarker.setRotateAngle(360 - bearing);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
    }
}
