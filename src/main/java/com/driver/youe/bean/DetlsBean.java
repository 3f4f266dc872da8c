package com.driver.youe.bean;

import java.io.Serializable;

/**
 * One balance detail line: what it was, when, and the amount.
 */
public class DetlsBean implements Serializable {

    public String details;
    public String time;
    public double money;
}
