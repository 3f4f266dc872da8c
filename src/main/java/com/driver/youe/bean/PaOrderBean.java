/*
 * Flat record of one passenger order held as public fields, with no methods or checks of its own.
 * It gathers pickup and drop-off points, driver and passenger details, fees, discount and payment
 * data. Money comes in mixed forms: amount and order_money are doubles, while most fee fields,
 * including pay_amt, driver_money and yh_money, are Strings that callers must parse.
 */
package com.driver.youe.bean;

public class PaOrderBean extends DBean {

     public int id;
     public double amount;
      public String driver_grade;
      public String driver_head;
      public String driver_name;
      public int driver_id;
      public String pay_amt;
      public String cancel_reason;
      public String sj_tel;
      public int driver_order_id;
      public String driver_order_status;
      public int pas_id;
      public String passenger_name;
      public String passenger_head;
      public String passenger_tel;
      public String passenger_order_time;
      public String up_addr;
      public String down_addr;
      /**
       * Coordinates are kept as text, so map or distance code must parse up_lon, up_lat, down_lon
       * and down_lat first and cope with null.
       */
      public String up_lon;
      public String up_lat;
      public String down_lon;
      public String down_lat;
      public String order_time;
     public String route_id;
     public int taxi_status;
     public String order_status;
      public String comment;
      public String evaluate;
      public String pj_score;
      public String tags;
      public String print_invoice;
      public String leave_word;
      public String order_type;
      public String order_source_type;
      public double order_money;
      public String driver_all_money;
      public String driver_order_numb;
      public String plate_num;
    public String car_model_colour;
      public String driver_money;
      public String open_oid;

      public String notice_time;
      public String distance;
      public String orther_fee;
      public String road_bridge_fee;

      public String driver_wait_fee;
      public String high_fee;
      public String road_haul;
      public String park_fee;
      /**
       * Int fields such as platform, cid and group_id read 0 when never assigned, which cannot be
       * told apart from an explicit zero.
       */
      public int platform;
      public int cid;
      public int group_id;
      public String go_off;
      public String go_off_time;
      public String on_bus_time;
      public String dis_amount;
      public String disRate;
      public String starLevel;
      public int pay_state;
      public String payAmt;
      public String refundMoney;
      public String orderNo;
      public String orderTimeStart;
      public String orderTimeEnd;
      public String passengerName;
      public int transfer_type;
      public int receiveOrder;
      public String tid;
      public String trid;
      public String apname;
      public int on_bus_numb;
      public String others_name;
      public String others_tel;
      public String fights_no;
     public String cancel_reason_id;
     public String cy_leave_word_id;
     public String cy_leave_word_name;
     public String cy_pj_id;
     public String cy_pj_name;
     public String startPrice;
     public String perPrice;
     /**
      * Being an Integer, taxiPriceModel may be null; unboxing it into an int comparison without a
      * null check throws NullPointerException.
      */
     public Integer taxiPriceModel; //1--代表新版按时计费,其他代表老版
     public String sendMsgFlag;         //    消息提醒标识 1提醒乘客位置
    public String cityCode;
     public String up_region_code;
     public String down_region_code;
     public String arrive_time;	//	到达时间
     public String strategyId;	//	优惠策略标识
     /**
      * yh_money and yhMoney are separate fields with the same meaning; nothing here keeps them in
      * step, so code must read whichever one was filled.
      */
     public String yh_money;	//	优惠金额
     public String yhMoney;	//	优惠金额
     public String pre_driver_money;	//	司机分成
     public String pay_type;	//	支付方式---0--银联 1--支付宝 2--微信 3跳转网页支付 4跳转网页支付宝 5跳转网页微信
     public String pay_time;	//	支付时间
     public String pay_refund;	//	是否是全额退款
}
