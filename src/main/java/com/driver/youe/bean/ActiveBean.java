/*
 * Holds one activity entry as public String fields, including its start time, end time and
 * if_award, so none of them is typed or parsed here.
 */
package com.driver.youe.bean;

public class ActiveBean extends DBean {
    public String id;
    public String name;
    public String url;
    public String page_link;
    public String activity_rule;
    public String activity_time_start;
    public String activity_time_end;
    public String details;
    public String createTime;
    public String if_award;
}
