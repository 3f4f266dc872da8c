/*
 * Holds only ok and message; subclasses add a typed res list.
 */
package com.http_okhttp.bean;

import java.io.Serializable;

/**
 * 列表回复的外层：{"ok":true,"message":"...","res":[...]}，子类自己声明 res 的类型。
 */
public class BaseListBean implements Serializable {

    public boolean ok;
    public String message;
}
