/*
 * Holds one request's callback, request code, result class, URL and optional form or query
 * parameters; ARequest reads the public fields directly.
 */
package com.http_okhttp;

import java.util.Map;

/**
 * 一次 okhttp 请求：回调、请求码、结果类型、地址（完整地址或相对服务器的路径）和参数。
 */
public class ARequestObject {

    public ARequestCallback callback;
    public int what;
    public Class<?> cls;
    public String url;
    public Map<String, String> params;

    public ARequestObject(ARequestCallback callback, int what, Class<?> cls, String url) {
        this.callback = callback;
        this.what = what;
        this.cls = cls;
        this.url = url;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
