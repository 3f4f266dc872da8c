/*
 * Sends four travel order requests made while carrying a passenger. Each static method builds its
 * own form POST with a token header, a path under "travel/" and one or two form fields. It then
 * hands the raw reply string to the caller's StringCallback. No state is kept between calls, so
 * they may run in any order, and parsing and error handling stay with the callback.
 */
package com.driver.youe.api;

import com.http_okhttp.ARequest;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

/**
 * 出行订单接口（接送乘客页用），回复原样交给 StringCallback。
 */
public class ApiService {

    /**
     * Prefixes every path with "travel/", so "cancleOrder" reaches ARequest.getUrl as
     * "travel/cancleOrder".
     */
    private static String getUrl(String path) {
        return ARequest.getUrl("travel/" + path);
    }

    /**
     * 查询行程详情
     */
    public static void getReseonDetail(String trpId, StringCallback callback) {
        // The token is read again on every call, so a token changed in between applies from the
        // next request on.
        OkHttpUtils.post()
                .addHeader("token", ARequest.getToken())
                .url(getUrl("getReseonDetail"))
                .addParams("trpId", trpId)
                .build()
                .execute(callback);
    }

    /**
     * 乘客已上车
     */
    public static void passageCar(String orderNum, StringCallback callback) {
        OkHttpUtils.post()
                .addHeader("token", ARequest.getToken())
                .url(getUrl("passageCar"))
                .addParams("orderNum", orderNum)
                .build()
                .execute(callback);
    }

    /**
     * 乘客已到达
     */
    public static void passageArrive(String orderNum, StringCallback callback) {
        OkHttpUtils.post()
                .addHeader("token", ARequest.getToken())
                .url(getUrl("passageArrive"))
                .addParams("orderNum", orderNum)
                .build()
                .execute(callback);
    }

    /**
     * 取消订单
     */
    public static void cancleOrder(String orderNum, String remark, StringCallback callback) {
        OkHttpUtils.post()
                .addHeader("token", ARequest.getToken())
                .url(getUrl("cancleOrder"))
                .addParams("orderNum", orderNum)
                .addParams("remark", remark)
                .build()
                .execute(callback);
    }
}
