/*
 * Describes one driver shift offered for seat booking: route, driver and vehicle, time window,
 * load and a nested seat map with prices. Times come in different forms: startTime and endTime are
 * longs, while selectedTime and fenceTime are Strings. The nested SeatDataBean holds six numbered
 * price and seat fields plus a map of selected seats, and both classes are Serializable.
 */
package com.driver.youe.bean;

import java.io.Serializable;
import java.util.Map;

public class SeatDetailBean implements Serializable {

    /**
     * downId : 下围栏id
     * driverId : 司机id
     * driverMobile : 司机手机号
     * driverName : 司机名称
     * endTime : 班次结束时间
     * fenceTime : 距离班次停止运营时间
     * loadNum : 上成单数
     * plateNum : 车牌号
     * queueIntercityId : 班次id
     * routeId : 路线id
     * routeName : 路线名称
     * searchType : 司机类型
     * seat : 座椅数
     * seatData : 座位详情信息
     * seatStatus : 座位状态(0禁用/1启用)
     * selectedTime : 出发时间
     * startTime : 班次开始时间
     * surplusNum : 剩余座位数
     * upId : 上围栏id
     * upAddress : 上车点
     * downAddress : 下车点
     */

    public int routeId;
    public String routeName;
    public String routeKm;
    /**
     * seat is an Integer that can be null; unboxing it without a check throws
     * NullPointerException.
     */
    public Integer seat;
    public String upAddress;
    public String downAddress;
    public String downId;
    public String driverId;
    public String driverMobile;
    public String driverName;
    public long endTime;
    public String fenceTime;
    public int loadNum;
    public String plateNum;
    public String queueIntercityId;
    /**
     * searchType is declared Object, so its runtime type depends on what was stored and must be
     * checked before casting.
     */
    public Object searchType;
    public SeatDataBean seatData;
    public int seatStatus;
    public String selectedTime;
    public long startTime;
    /**
     * surplusNum is text even though it counts seats, so arithmetic needs parsing first.
     */
    public String surplusNum;
    public String upId;

    /**
     * Output starts with the label DriverListBean, not this class name, and leaves out routeKm.
     */
    @Override
    public String toString() {
        return "DriverListBean{" +
                "downId='" + downId + '\'' +
                ", driverId=" + driverId +
                ", driverMobile='" + driverMobile + '\'' +
                ", driverName='" + driverName + '\'' +
                ", endTime=" + endTime +
                ", fenceTime='" + fenceTime + '\'' +
                ", loadNum=" + loadNum +
                ", plateNum='" + plateNum + '\'' +
                ", queueIntercityId='" + queueIntercityId + '\'' +
                ", routeId=" + routeId +
                ", routeName='" + routeName + '\'' +
                ", searchType=" + searchType +
                ", seat=" + seat +
                ", seatData=" + seatData +
                ", seatStatus=" + seatStatus +
                ", selectedTime='" + selectedTime + '\'' +
                ", startTime=" + startTime +
                ", surplusNum='" + surplusNum + '\'' +
                ", upId='" + upId + '\'' +
                ", upAddress='" + upAddress + '\'' +
                ", downAddress='" + downAddress + '\'' +
                '}';
    }

    /**
     * Seats are six fixed numbered fields rather than an array, so code that picks a seat by index
     * must map each index to its field by name.
     */
    public static class SeatDataBean implements Serializable{
        /**
         * price1 : 1.00
         * price2 : 2.00
         * price3 : 3.00
         * price4 : 4.00
         * price5 : 5.00
         * price6 : 6.00
         * seat1 : 0
         * seat2 : 0
         * seat3 : 0
         * seat4 : 0
         * seat5 : 0
         * seat6 : 0
         * selectedSeat : null
         */

        public String price1;
        public String price2;
        public String price3;
        public String price4;
        public String price5;
        public String price6;
        public int seat1;
        public int seat2;
        public int seat3;
        public int seat4;
        public int seat5;
        public int seat6;
        /**
         * selectedSeat may be null, as the documented sample shows; check it before reading
         * entries.
         */
        public Map<String,Double> selectedSeat;
        /**
         * bcPrice is a nullable Double and the one field left out of toString.
         */
        public Double bcPrice;

        /**
         * Prints the six prices quoted, the six seat ints, and the selectedSeat map.
         */
        @Override
        public String toString() {
            return "SeatDataBean{" +
                    "price1='" + price1 + '\'' +
                    ", price2='" + price2 + '\'' +
                    ", price3='" + price3 + '\'' +
                    ", price4='" + price4 + '\'' +
                    ", price5='" + price5 + '\'' +
                    ", price6='" + price6 + '\'' +
                    ", seat1=" + seat1 +
                    ", seat2=" + seat2 +
                    ", seat3=" + seat3 +
                    ", seat4=" + seat4 +
                    ", seat5=" + seat5 +
                    ", seat6=" + seat6 +
                    ", selectedSeat=" + selectedSeat +
                    '}';
        }
    }
}
