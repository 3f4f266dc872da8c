/*
 * Holds a balance summary: an employee id, time texts, a money total, detail entries and a list of
 * paired time strings.
 */
package com.driver.youe.bean;

import java.io.Serializable;
import java.util.List;

public class TouchBalanceBean extends DBean {

    public int employee_id;
    public String time_all;
    public double money;
    public List<DetlsBean> detls;
    public String time;
    public List<TimeList> time_list;

    class TimeList implements Serializable{
        public String time_list;
        public String time_list1;
    }
}
