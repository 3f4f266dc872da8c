/*
 * Holds one server-side order with its driver, route, pickup and drop-off points, and a list of
 * PassengerBean riders; fields are public, with no logic besides a partial toString.
 */
package com.driver.youe.bean;

import java.util.List;

public class ServerOrderBean extends DBean {

     /**
      * May be null or empty; code iterating the riders should check it first.
      */
     public List<PassengerBean> passengerDtl;
     public String sj_tel;
     public int passenger_order_id;
     public String orderNo;
     public String driver_order_time;
     public String passenger_order_time;

     public String amount;
     public String up_addr;
     public String up_lon;
     public String up_lat;
     public String down_addr;
     public String down_lon;
     public String down_lat;
     public int platform;
     public int driver_id; //公司司机Id
     /**
      * order_type (String) and orderType (int) are separate fields, and nothing here keeps them in
      * sync.
      */
     public String order_type;
     public int orderType;
     public String order_status;
     public String leave_word;
     public String others_tel;
     public String nickname;
     public String passenger_head;
     public String ck_tel;
     public String cy_leave_word_name;
     public int transfer_type;
     public int group_id;

     public String route_name;
     public int id;
     public int driver_order_id;
     public String isfull;
     public int route_id;
     public int trid;
     /**
      * seat_status and seat are Integers and may be null, unlike the int ids.
      */
     public Integer seat_status;
     public int orderModel; //确认订单模式
     public Integer seat;
     public String cityCode;

    /**
     * Prints 13 of the fields, mainly ids, route, type, status and riders; coordinates, addresses
     * and money are left out.
     */
    @Override
    public String toString() {
        return "ServerOrderBean{" +
                "driver_id=" + driver_id +
                ", driver_order_id=" + driver_order_id +
                ", driver_order_time='" + driver_order_time + '\'' +
                ", group_id=" + group_id +
                ", id=" + id +
                ", route_id=" + route_id +
                ", route_name='" + route_name + '\'' +
                ", order_type='" + order_type + '\'' +
                ", order_status='" + order_status + '\'' +
                ", passengerDtl=" + passengerDtl +
                ", sj_tel='" + sj_tel + '\'' +
                ", transfer_type=" + transfer_type +
                ", isfull=" + isfull +
                '}';
    }
}
