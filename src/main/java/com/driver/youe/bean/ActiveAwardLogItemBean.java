/*
 * Holds one award log entry as public fields: a count, an amount and a time.
 */
package com.driver.youe.bean;

public class ActiveAwardLogItemBean {
    public int nums;
    public String money;
    public String time;
}
