package com.http_okhttp.bean;

/**
 * 以它为结果类型的请求，回调拿到的是整段回复文本，由调用方自己解析。
 */
public class JunBean {
}
