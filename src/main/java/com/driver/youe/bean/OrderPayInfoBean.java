package com.driver.youe.bean;

/**
 * Payment state of an order before paying: pay is true when it is already paid (msg then says
 * so); orderid is the id to pay under.
 */
public class OrderPayInfoBean {

    private boolean pay;
    private String msg;
    private String orderid;

    public boolean isPay() {
        return pay;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderid() {
        return orderid;
    }
}
