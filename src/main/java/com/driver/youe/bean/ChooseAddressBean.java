package com.driver.youe.bean;

import java.io.Serializable;

/**
 * A chosen intercity pick-up or drop-off point. lat and lon are numeric Strings; elefence_id is
 * the id of the fence the point lies in.
 */
public class ChooseAddressBean implements Serializable {

    private String name;
    private String address;
    private String district;
    private String adCode;
    private String lat;
    private String lon;
    private String elefence_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getElefence_id() {
        return elefence_id;
    }
}
