package com.driver.youe.bean;

import com.http_okhttp.bean.JunBean;

/**
 * WeChat user info answer, errcode 0 on success. As a JunBean its request hands the whole reply
 * text to the caller, which reads this bean from it.
 */
public class WxUserInfoBean extends JunBean {

    private int errcode;
    private String openid;
    private String nickname;

    public int getErrcode() {
        return errcode;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }
}
