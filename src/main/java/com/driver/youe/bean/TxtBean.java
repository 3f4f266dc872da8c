package com.driver.youe.bean;

/**
 * One row of three texts for the activity task grid: name, requirement and progress.
 */
public class TxtBean {

    public String one;
    public String two;
    public String three;

    public TxtBean() {
    }

    public TxtBean(String one, String two, String three) {
        this.one = one;
        this.two = two;
        this.three = three;
    }
}
