package com.driver.youe.bean;

import java.io.Serializable;

/**
 * One ride type a city offers: label is the shown name, value the code sent back, remarks a note
 * shown under the name.
 */
public class CityRideItemBean implements Serializable {

    private String label;
    private String value;
    private String remarks;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getRemarks() {
        return remarks;
    }
}
