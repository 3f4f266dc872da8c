package com.driver.youe.bean;

import java.io.Serializable;

/**
 * One airport route: its name and its route id (gid).
 */
public class ChooseAirBean implements Serializable {

    public int gid;
    public String airname;
}
