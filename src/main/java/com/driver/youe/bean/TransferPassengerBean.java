package com.driver.youe.bean;

/**
 * Airport transfer order's price for the driver and its distance, both as text.
 */
public class TransferPassengerBean {

    private String driver_money;
    private String road_haul;

    public String getDriver_money() {
        return driver_money;
    }

    public String getRoad_haul() {
        return road_haul;
    }
}
