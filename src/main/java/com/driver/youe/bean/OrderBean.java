/*
 * Flat order record of public fields extending DBean, with OrderQuestionBean entries in questions
 * and no methods.
 */
package com.driver.youe.bean;

import java.util.List;

public class OrderBean extends DBean {

    public int complain_num;
    public String cy_leave_word_id;
    public String down_addr;
    public int driver_id;
    public String grade;
    public int guest_num;
    public String head;
    /**
     * A String, while order_id and passenger_order_id are ints, so these ids cannot be compared
     * without conversion.
     */
    public String id;
    public String leave_word;
    public String name;
    public String on_bus_numb;
    public int order_change_num;
    public int order_id;
    public String order_money;
    public int order_status;
    public String order_time;
    public String order_type;
    public int passenger_order_id;
    public int passenger_order_status;
    public String pay_type;
    public int sex;
    public String up_addr;
    public String road_haul;
    public String order_source_type;//订单类型
    public int orderNum;
    public String yh_money;
    public int route_id;//线路id
    public String route_name;//线路名字
    /**
     * Null until assigned; nothing in this class creates the list.
     */
    public List<OrderQuestionBean> questions;

}
