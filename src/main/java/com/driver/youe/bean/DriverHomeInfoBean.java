/*
 * Holds a driver's profile and status values as public fields of mixed types, along with a list of
 * JoinItemBean entries, and prints everything through toString. Several names match DriverBean but
 * with other types, so copying between the two classes needs explicit conversions.
 */
package com.driver.youe.bean;

import java.util.List;

public class DriverHomeInfoBean {
    public String card;
    public String checkStatus;
    public int    checkStatus4Driver;//司机审核状态(0,未认证;1,已认证;2,等待认证 ;-1,认证失败)
    public String cityCode;
    public String companyId;
    public String driverNum;
    public String driverRegDate;
    public String extractMode;
    public String grade;
    /**
     * A double here but an int in DriverBean, so assigning it there needs an (int) cast that drops
     * the fraction, e.g. 12.75 becomes 12.
     */
    public double haveIncome;
    public int haveOrder;
    public String head;
    public String hearOrderType;
    public int id;
    public String idCard;
    public java.lang.String  name;
    /**
     * Starts at 3 rather than 0, so an instance whose value was never set reads 3, not the int
     * default.
     */
    public int onOffListen = 3;
    public double onlineHour;
    public String openingBank;
    public String organizationId;
    public String plateNum;
    public String routeId;
    public String serviceRoad;
    public int sex;
    public String tel;
    public String thirdNo;
    public int yunId;
    /**
     * Text here, while DriverBean keeps tid and trid as longs; Long.parseLong turns "42" into 42
     * but throws NumberFormatException on null or empty text.
     */
    public String tid;
    public String trid;
    public String sid;
    public int robot;
    public String password;
    public int onlineDays;
    /**
     * Also text here, though DriverBean stores queueNum as an int.
     */
    public String queueNum;
    public String transfer_type;
    public int driverType;//司机类型 1（专车）2（顺风车）3（拼车）
    /**
     * Boxed Integer, as is driverGrage, so both stay null when unset and unboxing one into an int
     * throws NullPointerException.
     */
    public Integer joinState;
    public Integer driverGrage;
    /**
     * Null until assigned; string concatenation in toString shows either null or the list's own
     * toString output.
     */
    public List<JoinItemBean> joinList;//入驻信息

    @Override
    public String toString() {
        // Prints every field of this class in declaration order, quoting String values and leaving
        // numbers, Integers and the list unquoted, e.g. joinState=null when that field was never
        // set.
        return "DriverHomeInfoBean{" +
                "card='" + card + '\'' +
                ", checkStatus='" + checkStatus + '\'' +
                ", checkStatus4Driver=" + checkStatus4Driver +
                ", cityCode='" + cityCode + '\'' +
                ", companyId='" + companyId + '\'' +
                ", driverNum='" + driverNum + '\'' +
                ", driverRegDate='" + driverRegDate + '\'' +
                ", extractMode='" + extractMode + '\'' +
                ", grade='" + grade + '\'' +
                ", haveIncome=" + haveIncome +
                ", haveOrder=" + haveOrder +
                ", head='" + head + '\'' +
                ", hearOrderType='" + hearOrderType + '\'' +
                ", id=" + id +
                ", idCard='" + idCard + '\'' +
                ", name='" + name + '\'' +
                ", onOffListen=" + onOffListen +
                ", onlineHour=" + onlineHour +
                ", openingBank='" + openingBank + '\'' +
                ", organizationId='" + organizationId + '\'' +
                ", plateNum='" + plateNum + '\'' +
                ", routeId='" + routeId + '\'' +
                ", serviceRoad='" + serviceRoad + '\'' +
                ", sex=" + sex +
                ", tel='" + tel + '\'' +
                ", thirdNo='" + thirdNo + '\'' +
                ", yunId=" + yunId +
                ", tid='" + tid + '\'' +
                ", trid='" + trid + '\'' +
                ", sid='" + sid + '\'' +
                ", robot=" + robot +
                ", password='" + password + '\'' +
                ", onlineDays=" + onlineDays +
                ", queueNum='" + queueNum + '\'' +
                ", transfer_type='" + transfer_type + '\'' +
                ", driverType=" + driverType +
                ", joinState=" + joinState +
                ", driverGrage=" + driverGrage +
                ", joinList=" + joinList +
                '}';
    }
}
