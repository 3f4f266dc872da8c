/*
 * Thin helpers. Request creation passes every argument to LoginBiz unchanged. The time formatter
 * builds a new SimpleDateFormat on each call, so no formatter instance is shared between threads.
 */
package com.driver.youe.specialtrain.util;

import com.android.volley.toolbox.StringRequest;
import com.driver.youe.biz.LoginBiz;
import com.http_okhttp.ARequestCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * 专车请求与时间工具
 */
public class Utils {

    /**
     * 与 LoginBiz 相同的 Gson 解析请求
     */
    public static StringRequest createRequestByGson(String url, ARequestCallback callback, Class<?> cls,
                                                    Map<String, String> params, int whatflag) {
        return LoginBiz.createRequestByGson(url, callback, cls, params, whatflag);
    }

    /**
     * 毫秒时间转 yyyy-MM-dd HH:mm:ss
     */
    public static String LongTimeChange(long time) {
        // Uses the device time zone; 0 gives the epoch in local time, for example 1970-01-01
        // 08:00:00 at UTC+8.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }
}
