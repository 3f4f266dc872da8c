package com.driver.youe.bean;

/**
 * Newest app version. force_update is "1" for a forced update, "0" for an optional one;
 * version_force is the version below which the update is forced.
 */
public class VersionBean {

    private String version_no;
    private String force_update;
    private String version_force;
    private String update_describe;
    private String update_url;

    public String getVersion_no() {
        return version_no;
    }

    public String getForce_update() {
        return force_update;
    }

    public String getVersion_force() {
        return version_force;
    }

    public String getUpdate_describe() {
        return update_describe;
    }

    public String getUpdate_url() {
        return update_url;
    }
}
