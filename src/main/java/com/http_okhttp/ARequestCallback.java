package com.http_okhttp;

/**
 * 请求回调。what 是调用方传入的请求码，用来区分同一个回调收到的各个回复。
 * onSuccess: "ok" 为 true，result 是按 Class 解析出的结果；
 * onFail: "ok" 为 false，msg 是服务器的 "message"（带 "code" 的回复给出整段回复，供 DriverUtils.isErrToken 判断）；
 * onError: 没有可用的回复（网络、HTTP 状态、无法解析）。
 */
public interface ARequestCallback<T> {

    void onSuccess(int what, T result);

    void onFail(int what, String msg);

    void onError(int what, String error);
}
