/*
 * Holds one fee value as a String, with no parsing or checks.
 */
package com.driver.youe.bean;

public class ServiceChargeBean {
    /**
     * 服务费（人）
     */
    public String serviceCharge;
}
