package com.driver.youe.bean;

import java.io.Serializable;

/**
 * The WeChat or Alipay account bound for withdrawals. id is 0 when none is bound.
 */
public class ThirdBindInfoBean implements Serializable {

    private int id;
    private String nickName;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }
}
