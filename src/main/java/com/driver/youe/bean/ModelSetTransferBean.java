/*
 * Public-field record of pick and send time windows, ride types and a list of its own RideListBean
 * entries, with no behaviour.
 */
package com.driver.youe.bean;

import java.util.List;

public class ModelSetTransferBean {
    public int pick;
    public String pickEndTime;
    public String pickStartTime;
    public int send;
    public String sendEndTime;
    public String sendStartTime;
    public int sendStartTimeLimit;
    public String rideType;
    public String downRideType;
    public List<RideListBean> rideList;

    /**
     * Same fields as ModelSetBean.RideListBean, but a distinct type with public fields.
     */
    public static class RideListBean {
        public String label;
        public int onOff;
        public String value;
    }
}
