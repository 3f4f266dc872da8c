package com.driver.youe.bean;

/**
 * Answer of the account login check. imeiFlag "N" means the account is logged in on another
 * device; msg is the text shown then.
 */
public class CheckAccountLoginBean {

    public String imeiFlag;
    public String msg;
}
