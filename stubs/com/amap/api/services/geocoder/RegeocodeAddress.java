// Stand-in for AMap's reverse-geocoded address (AMap search SDK, not on Maven Central).
package com.amap.api.services.geocoder;

/**
 * Every field stays null until set, so a lookup returns only what addAddress() callers filled in,
 * not AMap's server data.
 */
public class RegeocodeAddress {
    private String formatAddress;
    private String city;
    private String district;
    private String adCode;

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    @Override
    public String toString() {
        return "RegeocodeAddress[" + formatAddress + " city=" + city + " district=" + district
                + " adCode=" + adCode + "]";
    }
}
