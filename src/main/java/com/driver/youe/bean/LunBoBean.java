/*
 * Plain record of seven public fields with no behaviour; createTime is a long, the others are ints
 * and strings.
 */
package com.driver.youe.bean;

public class LunBoBean {

    public long createTime;
    public int id;
    public String name;
    public int status;
    public int type;
    public String url;
    public int businessType;
}
