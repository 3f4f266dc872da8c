package com.driver.youe.bean;

/**
 * One airport transfer trip of the trip list. order_status: 0 taking orders, 1 on the way,
 * 2 done, 3 cancelled, 4 reassigned. passengerDtl is the number of passenger orders.
 */
public class TransferTripBean1 {

    private int id;
    private String routName;
    private int order_status;
    private String order_time;
    private int passengerDtl;

    public int getId() {
        return id;
    }

    public String getRoutName() {
        return routName;
    }

    public int getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public int getPassengerDtl() {
        return passengerDtl;
    }
}
