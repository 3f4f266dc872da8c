/*
 * Holds one passenger's booking on a trip: route points, party size, money, contact details and
 * status flags. It is Serializable, so an instance can be written out with Java serialization, and
 * its toString prints every field for debugging.
 */
package com.driver.youe.bean;

import java.io.Serializable;

public class PassengerBean implements Serializable {
    public String down_addr;
    /**
     * Latitude and longitude stay as Strings, so they must be parsed before use in map or distance
     * code.
     */
    public String down_lat;
    public String down_lon;
    public String go_off_time;
    public String nickname;
    public int on_bus_numb;		//	乘车人数
    public double order_money;		//	订单金额
    public int pas_id;		//	乘客id
    public int passenger_order_id;		//	乘客订单id
    public String passenger_order_time;		//	乘客订单时间
    public String up_addr;		//	上车地点
    public String up_lat;		//	上车地点维度
    public String up_lon;		//	上车地点经度
    public int status;
    /**
     * isCanDot, isCanGo and isGP are plain booleans, so an unset value reads false rather than
     * unknown.
     */
    public boolean isCanDot;
    public String ck_tel;
    public String cy_leave_word_name;
    public String order_status;
    public String tel;
    public boolean isCanGo;
    public boolean isGP;
    public String order_source_type;

    public String leave_word;
    public String others_name;
    public String others_tel;
    public String head;
    public String order_type;//--订单类型 -- 0/4 -- 跨城/粤事代办--String
    public String flightNo;
    /**
     * driver_money is a double here but a String in PaOrderBean, so values moved between the two
     * need conversion.
     */
    public double driver_money;
    public String fights_no;
    /**
     * road_haul is an int here, while PaOrderBean holds a String field of the same name.
     */
    public int road_haul;//	路桥费//过路费--
    public int transfer_type;//	是否过路费//0代表否--1代表是--Int
    public String go_off_late;//--String//	接送晚到时长

    public int id;		//	订单列表id
    public String seats;		//	原来占的位置序号--String
    /**
     * payment is an Integer and may be null, unlike the int fields, which default to 0.
     */
    public Integer payment;

    /**
     * Lists all fields in declaration order; String fields are quoted, numbers and flags are not,
     * and null prints as null.
     */
    @Override
    public String toString() {
        return "PassengerBean{" +
                "down_addr='" + down_addr + '\'' +
                ", down_lat='" + down_lat + '\'' +
                ", down_lon='" + down_lon + '\'' +
                ", go_off_time='" + go_off_time + '\'' +
                ", nickname='" + nickname + '\'' +
                ", on_bus_numb=" + on_bus_numb +
                ", order_money=" + order_money +
                ", pas_id=" + pas_id +
                ", passenger_order_id=" + passenger_order_id +
                ", passenger_order_time='" + passenger_order_time + '\'' +
                ", up_addr='" + up_addr + '\'' +
                ", up_lat='" + up_lat + '\'' +
                ", up_lon='" + up_lon + '\'' +
                ", status=" + status +
                ", isCanDot=" + isCanDot +
                ", ck_tel='" + ck_tel + '\'' +
                ", cy_leave_word_name='" + cy_leave_word_name + '\'' +
                ", order_status='" + order_status + '\'' +
                ", tel='" + tel + '\'' +
                ", isCanGo=" + isCanGo +
                ", isGP=" + isGP +
                ", order_source_type='" + order_source_type + '\'' +
                ", leave_word='" + leave_word + '\'' +
                ", others_name='" + others_name + '\'' +
                ", others_tel='" + others_tel + '\'' +
                ", head='" + head + '\'' +
                ", order_type='" + order_type + '\'' +
                ", flightNo='" + flightNo + '\'' +
                ", driver_money=" + driver_money +
                ", fights_no='" + fights_no + '\'' +
                ", road_haul=" + road_haul +
                ", transfer_type=" + transfer_type +
                ", go_off_late='" + go_off_late + '\'' +
                ", id=" + id +
                ", seats='" + seats + '\'' +
                ", payment=" + payment +
                '}';
    }
}
