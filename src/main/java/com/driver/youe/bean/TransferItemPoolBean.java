package com.driver.youe.bean;

public class TransferItemPoolBean {

    public int transfer_type;
    public String order_money;
    public double road_haul;
    public String down_addr;
    public double duration;
    public String up_addr;
    public String passengerOrderId;
    public int platform;
    public double distance;
    /**
     * Coordinates are text; parse them to double before map use.
     */
    public String down_lon;
    /**
     * Held as text, so compare with "1" or "0", not with an int.
     */
    public String go_off;
    public int driverId;
    public String id;
    public String down_lat;
    public String up_lon;
    public String up_lat;

//    order_money	订单金额
//    road_haul	路程   m
//    duration	用车时长    s
//    up_addr	接人地址
//    down_addr	下车地址
//    go_off	是否可线下交易  1 允许   0不允许
//    driverId	司机id
//    platform	来源id
//    id	转单id
//    passengerOrderId	订单号
//    up_lat	上车地址   纬度
//    up_lon	上车地址   经度
//    down_lat	下车地址   纬度
//    down_lon	下车地址   经度
}
