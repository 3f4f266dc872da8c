package com.driver.youe.bean;

import java.io.Serializable;

/**
 * Fare breakdown of an airport transfer order. priceType 1 has a start price covering start_dis
 * km and start_dur minutes. The *_conf fields are the rate tables shown under each fee. wait_fee
 * is "minutes-price" or just the price. The amounts are numeric Strings, except yhMoney (discount)
 * and driverAmount (the driver's total).
 */
public class TransferPriceBean implements Serializable {

    private int priceType;
    private String start_price;
    private String start_dis;
    private String start_dur;
    private String distance;
    private String distance_price;
    private String distance_price_conf;
    private String duration;
    private String duration_price;
    private String duration_price_conf;
    private String perhaps;
    private String perhaps_price;
    private String perhaps_price_conf;
    private String other_city_dis;
    private String other_city_price;
    private String other_city_price_conf;
    private String basic;
    private String wait_fee;
    private double yhMoney;
    private double driverAmount;
    private String refundAmount;

    public int getPriceType() {
        return priceType;
    }

    public String getStart_price() {
        return start_price;
    }

    public String getStart_dis() {
        return start_dis;
    }

    public String getStart_dur() {
        return start_dur;
    }

    public String getDistance() {
        return distance;
    }

    public String getDistance_price() {
        return distance_price;
    }

    public String getDistance_price_conf() {
        return distance_price_conf;
    }

    public String getDuration() {
        return duration;
    }

    public String getDuration_price() {
        return duration_price;
    }

    public String getDuration_price_conf() {
        return duration_price_conf;
    }

    public String getPerhaps() {
        return perhaps;
    }

    public String getPerhaps_price() {
        return perhaps_price;
    }

    public String getPerhaps_price_conf() {
        return perhaps_price_conf;
    }

    public String getOther_city_dis() {
        return other_city_dis;
    }

    public String getOther_city_price() {
        return other_city_price;
    }

    public String getOther_city_price_conf() {
        return other_city_price_conf;
    }

    public String getBasic() {
        return basic;
    }

    public String getWait_fee() {
        return wait_fee;
    }

    public double getYhMoney() {
        return yhMoney;
    }

    public double getDriverAmount() {
        return driverAmount;
    }

    public String getRefundAmount() {
        return refundAmount;
    }
}
