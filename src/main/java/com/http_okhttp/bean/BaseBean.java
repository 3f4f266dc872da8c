/*
 * Gson fills these fields from the whole response for BaseBean result types.
 */
package com.http_okhttp.bean;

import java.io.Serializable;

/**
 * 服务器回复的外层：{"ok":true,"message":"...","res":"..."}，整段回复解析到这里。
 */
public class BaseBean implements Serializable {

    public boolean ok;
    public String message;
    public String res;
}
