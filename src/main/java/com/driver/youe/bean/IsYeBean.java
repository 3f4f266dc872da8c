package com.driver.youe.bean;

/**
 * ye_status is int, so an absent value reads 0, the normal page state.
 */
public class IsYeBean {


    /**
     * ye_status : 1
     */

    public int ye_status;//页面状态 0 正常 1 跳转到页面二 2 跳转到页面三
}
