/*
 * Holds one activity's details as public fields with no accessors, and toString renders every
 * field in declaration order.
 */
package com.driver.youe.bean;

public class ActiveDetailBean {

    public String aId;
    public String content;
    public String currentMsg;
    public String currentNums;
    /**
     * dur, id, scan, settle, star, sucess and type are ints and read 0 when unset; every other
     * field is a String and reads null.
     */
    public int dur;
    public String endTime;
    public String from;
    public int id;
    public String imgUrl;
    public String joinType;
    public String listenType;
    public String maxMsg;
    public String moneyMsg;
    public String money;
    public String name;
    public String orderType;
    public String rideType;

    public String activate;
    public String rules;//活动规则
    public String unionOrderRules;

    public int scan;
    public int settle;
    public int star;
    public String startTime;
    public int sucess;
    public String timeInter;
    public int type;
    public String taskMoney;

    @Override
    public String toString() {
        return "ActiveDetailBean{" +
                "aId='" + aId + '\'' +
                ", content='" + content + '\'' +
                ", currentMsg='" + currentMsg + '\'' +
                ", currentNums='" + currentNums + '\'' +
                ", dur=" + dur +
                ", endTime='" + endTime + '\'' +
                ", from='" + from + '\'' +
                ", id=" + id +
                ", imgUrl='" + imgUrl + '\'' +
                ", joinType='" + joinType + '\'' +
                ", listenType='" + listenType + '\'' +
                ", maxMsg='" + maxMsg + '\'' +
                ", moneyMsg='" + moneyMsg + '\'' +
                ", money='" + money + '\'' +
                ", name='" + name + '\'' +
                ", orderType='" + orderType + '\'' +
                ", rideType='" + rideType + '\'' +
                ", activate='" + activate + '\'' +
                ", rules='" + rules + '\'' +
                ", unionOrderRules='" + unionOrderRules + '\'' +
                ", scan=" + scan +
                ", settle=" + settle +
                ", star=" + star +
                ", startTime='" + startTime + '\'' +
                ", sucess=" + sucess +
                ", timeInter='" + timeInter + '\'' +
                ", type=" + type +
                ", taskMoney='" + taskMoney + '\'' +
                '}';
    }
}
