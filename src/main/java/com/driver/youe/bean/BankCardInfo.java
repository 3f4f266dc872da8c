/*
 * Holds bank card details as public String fields, each null until assigned.
 */
package com.driver.youe.bean;

public class BankCardInfo {
    public String bank;
    public String card_name;
    public String order_no;
    public String type;
    public String city;
    public String tel;
    public String province;
}
