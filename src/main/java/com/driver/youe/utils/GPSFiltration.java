/*
 * Computes the great-circle distance in whole meters between two longitude/latitude points with
 * the haversine formula.
 */
package com.driver.youe.utils;

public class GPSFiltration {
    public static int getFiltration(double longitude1,double latitude1,double longitude2,double latitude2){
        double EARTH_RADIUS = 6371.393;
        double Lat_Rad1 = (latitude1 * Math.PI)/ 180.0;
        double Lat_Rad2  = (latitude2 * Math.PI)/ 180.0;
        double a = Lat_Rad1 - Lat_Rad2;
        double b = longitude1 * Math.PI/ 180.0 - longitude2* Math.PI / 180.0;
        double radian = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(Lat_Rad1)*Math.cos(Lat_Rad2)*Math.pow(Math.sin(b / 2), 2)));
        // The radius is in kilometers, so multiplying by 1000 gives meters, and the int cast
        // truncates 12.9 m to 12.
        double distance = radian * EARTH_RADIUS * 1000;
        return  (int) distance;
    }
}
