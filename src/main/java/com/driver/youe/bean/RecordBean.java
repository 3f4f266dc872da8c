package com.driver.youe.bean;

/**
 * One withdrawal record of the record list; id opens its detail.
 */
public class RecordBean {

    private int id;

    public int getId() {
        return id;
    }
}
