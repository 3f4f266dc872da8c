package com.driver.youe.specialtrain.entity;

/**
 * One special-car order of the trip list. status is the order state code as text ("1" to "4"
 * still running).
 */
public class SpecialTrainOrderEntity {

    public int orderId;
    public String status;
}
