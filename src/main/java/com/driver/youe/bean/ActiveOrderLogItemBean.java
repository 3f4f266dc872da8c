package com.driver.youe.bean;

/**
 * All fields are text. upAddr and downAddr are not checked here.
 */
public class ActiveOrderLogItemBean {
    public String time;
    public String orderType;
    public String upAddr;
    public String downAddr;
}
