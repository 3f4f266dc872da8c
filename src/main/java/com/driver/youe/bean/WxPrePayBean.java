/*
 * Holds the prepay reply as read-only fields that are only filled from outside the class, since
 * nothing here sets them; each getter returns its field unchanged, and a field stays null until
 * filled.
 */
package com.driver.youe.bean;

/**
 * WeChat prepay answer: what the pay request of the WeChat app needs.
 */
public class WxPrePayBean {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonceStr;
    private String timeStamp;
    private String paySign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPaySign() {
        return paySign;
    }
}
