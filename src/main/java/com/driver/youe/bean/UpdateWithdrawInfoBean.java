package com.driver.youe.bean;

/**
 * Answer of a withdrawal request: id of the withdrawal record it made.
 */
public class UpdateWithdrawInfoBean {

    public int id;
}
