/*
 * Holds a calendar date as three plain int fields.
 */
package com.driver.youe.bean;

/**
 * 日期（年、月、日）
 */
public class TimeBean {
    public int year;
    public int monthOfYear;
    public int dayOfMonth;
}
