/*
 * Collects the fields of a seat booking request: passenger, driver, shift, route, pickup and
 * drop-off points, fences, payment, chosen seats and discount. Almost every value is a String,
 * including money and coordinates, so callers format numbers as text before filling it. The
 * eight-argument constructor sets pricing and timing fields plus route, region and id. The long
 * constructor sets everything except id and useTime, and any field a constructor skips stays null
 * or 0.
 */
package com.driver.youe.bean;

import java.io.Serializable;
import java.util.List;

public class SaveSeatOrderParam implements Serializable {
    public int id ;//订单列表id
    public String pasId ;//用户id
    public String passengerMobile ;//乘客电话
    public String others_name ;//代叫乘客电话
    public String orderType ;//订单类型 -- 0/4 -- 跨城/粤事代办--String
    /**
     * orderMoney is a String, unlike the double order_money of PassengerBean, so amounts are
     * formatted as text before being put here.
     */
    public String orderMoney ;//	订单金额
    public String driverId ;//司机id
    public String queueIntercityId ;//班次id
    public String upRegionCode ;//上车地点区域码
    public String downRegionCode ;//下车地点区域码
    public String upAddress ;//上车地点
    public String downAddress ;//下车地点
    /**
     * Coordinates go in as text in pairs: upLat with upLon, and downLat with downLon.
     */
    public String upLat ;//上车地点维度
    public String upLon ;//上车地点经度
    public String downLat ;//下车地点维度
    public String downLon ;//下车地点经度
    public String routeId ;//路线id
    public String upElefenceId ;//上车围栏id
    public String downElefenceId ;//下车围栏id
    public String times ;//次数
    public String payment ;//支付方式
    public String orderFromType ;//订单来源--0--pc,1--ios,2--android,3--wechat,4--zlhl
    public String startTime ;//开始时间
    public String endTime ;//结束时间

    public List<String> seatList;//选中座位信息
    public String cy_leave_word_id ;//招呼语id
    public String leave_word ;//招呼语
    public String optimalFeeId ;//最优惠计费策略id
    public String useTime ;//点单的用车时间
    /**
     * yhMoney is the only discount field and is set by both constructors.
     */
    public String yhMoney ;//优惠金额




    /**
     * No-argument constructor leaves every field null and id at 0, for code that fills fields one
     * by one.
     */
    public SaveSeatOrderParam() {
    }

    /**
     * Sets only these eight fields; the rest stay null. yhMoney comes first and orderMoney second,
     * and both are Strings, so passing them the other way round compiles and silently swaps the
     * discount and the order amount.
     */
    public SaveSeatOrderParam(String yhMoney,String orderMoney, String optimalFeeId, String useTime,String startTime,String routeId, String upRegionCode,int id) {
        this.orderMoney=orderMoney;
        this.optimalFeeId=optimalFeeId;
        this.useTime=useTime;
        this.startTime=startTime;
        this.routeId=routeId;
        this.upRegionCode=upRegionCode;
        this.id=id;
        this.yhMoney = yhMoney;
    }

    /**
     * Prints all thirty fields, with seatList shown through the list's own toString and null
     * fields printed as null.
     */
    @Override
    public String toString() {
        return "SaveSeatOrderParam{" +
                "id=" + id +
                ", pasId='" + pasId + '\'' +
                ", passengerMobile='" + passengerMobile + '\'' +
                ", others_name='" + others_name + '\'' +
                ", orderType='" + orderType + '\'' +
                ", orderMoney='" + orderMoney + '\'' +
                ", driverId='" + driverId + '\'' +
                ", queueIntercityId='" + queueIntercityId + '\'' +
                ", upRegionCode='" + upRegionCode + '\'' +
                ", downRegionCode='" + downRegionCode + '\'' +
                ", upAddress='" + upAddress + '\'' +
                ", downAddress='" + downAddress + '\'' +
                ", upLat='" + upLat + '\'' +
                ", upLon='" + upLon + '\'' +
                ", downLat='" + downLat + '\'' +
                ", downLon='" + downLon + '\'' +
                ", routeId='" + routeId + '\'' +
                ", upElefenceId='" + upElefenceId + '\'' +
                ", downElefenceId='" + downElefenceId + '\'' +
                ", times='" + times + '\'' +
                ", payment='" + payment + '\'' +
                ", orderFromType='" + orderFromType + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", seatList=" + seatList +
                ", cy_leave_word_id='" + cy_leave_word_id + '\'' +
                ", leave_word='" + leave_word + '\'' +
                ", optimalFeeId='" + optimalFeeId + '\'' +
                ", useTime='" + useTime + '\'' +
                ", yhMoney='" + yhMoney + '\'' +
                '}';
    }

    /**
     * Sets every field except id, which stays 0, and useTime, which stays null. seatList keeps the
     * caller's list object, so later changes to that list show up here too.
     */
    public SaveSeatOrderParam(String pasId, String passengerMobile, String others_name, String orderType,
                              String orderMoney, String driverId, String queueIntercityId, String upRegionCode,
                              String downRegionCode, String upAddress, String downAddress, String upLat, String upLon,
                              String downLat, String downLon, String routeId, String upElefenceId, String downElefenceId,
                              String times, String payment, String orderFromType, String startTime, String endTime, List<String> seatList,
                              String cy_leave_word_id, String leave_word,String optimalFeeId,String yhMoney) {
        this.pasId = pasId;
        this.passengerMobile = passengerMobile;
        this.others_name = others_name;
        this.orderType = orderType;
        this.orderMoney = orderMoney;
        this.driverId = driverId;
        this.queueIntercityId = queueIntercityId;
        this.upRegionCode = upRegionCode;
        this.downRegionCode = downRegionCode;
        this.upAddress = upAddress;
        this.downAddress = downAddress;
        this.upLat = upLat;
        this.upLon = upLon;
        this.downLat = downLat;
        this.downLon = downLon;
        this.routeId = routeId;
        this.upElefenceId = upElefenceId;
        this.downElefenceId = downElefenceId;
        this.times = times;
        this.payment = payment;
        this.orderFromType = orderFromType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.seatList = seatList;
        this.cy_leave_word_id = cy_leave_word_id;
        this.leave_word = leave_word;
        this.optimalFeeId=optimalFeeId;
        this.yhMoney=yhMoney;
    }
}
