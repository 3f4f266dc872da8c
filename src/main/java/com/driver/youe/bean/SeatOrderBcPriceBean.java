package com.driver.youe.bean;

import java.io.Serializable;

public class SeatOrderBcPriceBean implements Serializable {

    /**
     * flag : 1 是否加上出发围栏到上车点
     * routeKm : 0.0	距离
     * seats : 5,5,5	购买的位置数 多个用逗号隔开
     * moneyDay : 10.0	白天的补偿金额
     * moneyNight : 10.0		晚上的补偿金额
     * orderMoney : 0.0		订单金额
     */

    public int flag;
    public String routeKm;
    /**
     * One comma-separated string; for example, "5,5,5" splits into three entries.
     */
    public String seats;
    public Double moneyNight;
    public Double moneyDay;
    public Double orderMoney;


}
