/*
 * Flat record of public fields extending DBean, with no methods; int fields are 0 when unset.
 */
package com.driver.youe.bean;

public class MsgBean extends DBean {

    public int id;
    public String createTime;
    public String details;
    public String imgUrl;
    public int moduleType;
    public String name;
    public String pageLink;
    public String remark;
    public int status;
    public int type;
    public String validityTime;

}
