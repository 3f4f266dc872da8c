package com.driver.youe.gaodemap;

/**
 * A place on the map: coordinates, the address text, the city and its region (ad) code.
 */
public class PositionEntity {
    public double latitue;
    public double longitude;
    public String address;
    public String city;
    public String region_code;

    public PositionEntity() {
    }

    public PositionEntity(double latitude, double longitude, String address, String city, String regionCode) {
        this.latitue = latitude;
        this.longitude = longitude;
        this.address = address;
        this.city = city;
        this.region_code = regionCode;
    }
}
