/*
 * Holds a driver's mode settings as private fields behind getter/setter pairs, plus a list of
 * RideListBean entries, each with a label, a value and an on/off int. There is no logic: setters
 * store what they get and getters return it. The rideList reference is therefore shared with
 * whoever set or fetched it.
 */
package com.driver.youe.bean;

import java.util.List;

public class ModelSetBean {

    /**
     * Primitive, so an unset id reads as 0 rather than null.
     */
    private int driverId;
    private String etime;
    private String ss;
    private String stime;
    private String yy;
    /**
     * rideType and downRideType are plain strings and are stored without checks.
     */
    private String rideType;
    private String downRideType;
    private List<RideListBean> rideList;

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getSs() {
        return ss;
    }

    public void setSs(String ss) {
        this.ss = ss;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getYy() {
        return yy;
    }

    public void setYy(String yy) {
        this.yy = yy;
    }

    public String getRideType() {
        return rideType;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public String getDownRideType() {
        return downRideType;
    }

    public void setDownRideType(String downRideType) {
        this.downRideType = downRideType;
    }

    public List<RideListBean> getRideList() {
        return rideList;
    }

    public void setRideList(List<RideListBean> rideList) {
        this.rideList = rideList;
    }

    /**
     * Static nested and separate from ModelSetTransferBean.RideListBean; the two have the same
     * field names but are not interchangeable types.
     */
    public static class RideListBean {

        private String label;
        /**
         * An int rather than a boolean, so values other than 0 and 1 can be stored.
         */
        private int onOff;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public int getOnOff() {
            return onOff;
        }

        public void setOnOff(int onOff) {
            this.onOff = onOff;
        }
    }
}
