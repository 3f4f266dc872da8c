package com.driver.youe.bean;

/**
 * Alipay user info read after the auth code is exchanged: user id and nick name.
 */
public class AliUserInfoBean {

    private String user_id;
    private String nick_name;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }
}
