package com.driver.youe.bean;

/**
 * One located point kept for the batch upload (sent as JSON by Gson). timestampms is the local
 * time in milliseconds; the order and driver fields are copied from DriverApp at that moment.
 */
public class DidiMultiLocationBean {

    public long timestampms;
    public float lng;
    public float lat;
    public int accuracy;
    public float speed;
    public String open_oid;
    public String order_id;
    public String status;
    public String driver_id;
    public int driver_status;
    public int type;
}
