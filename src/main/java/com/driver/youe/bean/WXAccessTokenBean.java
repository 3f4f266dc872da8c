package com.driver.youe.bean;

/**
 * WeChat access token answer: the token and the user's openid.
 */
public class WXAccessTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
