/*
 * Holds an invitation record's id, name, times, image, links and rules, plus a nested
 * InviteNumBean with two int counts and a double money value.
 */
package com.driver.youe.bean;

public class InviteDriverBean {
    public String endTime;
    public int    id;
    public String imgUrl;
    public String inviteUrl;
    public String name;
    public String ruleType;
    public String ruleUrl;
    public String rules;
    public String startTime;
    public InviteNumBean data;

    public static class InviteNumBean{
        public int ing;
        public double money;
        public int sucess;
    }
}
