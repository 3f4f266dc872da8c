package com.driver.youe.bean;

import java.io.Serializable;

/**
 * One region of the city list. level "3" is a district, whose parent city is parent_region
 * (code) and parent_region_name. sort_code is the letter the list sorts and groups by.
 */
public class CityCommonBean implements Serializable {

    private String region_code;
    private String short_name;
    private String level;
    private String parent_region;
    private String parent_region_name;
    private String sort_code;

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getLevel() {
        return level;
    }

    public String getParent_region() {
        return parent_region;
    }

    public String getParent_region_name() {
        return parent_region_name;
    }

    public String getSort_code() {
        return sort_code;
    }
}
