// Stand-in for AMap's forward-geocoding result (AMap search SDK, not on Maven Central). The app
// only receives it in a callback that the stand-in search never makes.
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
