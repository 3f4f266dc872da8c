/*
 * Sends form POST and query-string GET requests through one shared OkHttpClient, adding the saved
 * login token as a "token" header. Each ARequestObject carries its callback, request code, result
 * class and URL; relative URLs are resolved against the debug or release server chosen by ISDUBUG.
 * Transport failures and non-2xx statuses reach onError, while successful bodies go to ParseData,
 * which splits them into onSuccess, onFail or onError. Every callback is posted to the main
 * thread, so callers may touch views directly.
 */
package com.http_okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.JunApp;
import com.github.cytetec.library.utils.TokenUtil;
import com.google.gson.Gson;
import com.http_okhttp.bean.BaseBean;
import com.http_okhttp.bean.BaseListBean;
import com.http_okhttp.bean.JunBean;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp 请求。服务器地址：ISDUBUG 时用 DEBUG_URL，否则 RELEASE_URL。
 * DEBUG_URL 取自系统属性 youe.server.url（默认本机 http://127.0.0.1:8080/），
 * RELEASE_URL 取自 youe.server.release.url（默认同 DEBUG_URL）。
 * 回复在主线程交给回调。
 */
public class ARequest {

    /**
     * 发布版：为 true 时启动页不再从设置里读取 ISDUBUG、isUploadDIDI
     */
    public static boolean RELEASE = false;
    public static boolean ISDUBUG = true;
    public static boolean isUploadDIDI = false;

    public static String DEBUG_URL = System.getProperty("youe.server.url", "http://127.0.0.1:8080/");
    public static String RELEASE_URL = System.getProperty("youe.server.release.url", DEBUG_URL);

    private static OkHttpClient client;

    /**
     * POST 表单
     */
    public static void request(ARequestObject object) {
        FormBody.Builder body = new FormBody.Builder();
        if (object.params != null) {
            for (Map.Entry<String, String> entry : object.params.entrySet()) {
                // Entries with a null value are skipped, so they are absent from the request
                // rather than sent empty.
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        send(object, new Request.Builder().url(getUrl(object.url)).post(body.build()));
    }

    /**
     * GET，参数放在地址上
     */
    public static void requestGet(ARequestObject object) {
        HttpUrl.Builder url = HttpUrl.parse(getUrl(object.url)).newBuilder();
        if (object.params != null) {
            for (Map.Entry<String, String> entry : object.params.entrySet()) {
                if (entry.getValue() != null) {
                    url.addQueryParameter(entry.getKey(), entry.getValue());
                }
            }
        }
        send(object, new Request.Builder().url(url.build()).get());
    }

    /**
     * 相对路径接在当前服务器地址后面
     */
    public static String getUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // The server is picked at call time, so changing ISDUBUG affects later requests:
        // "api/login" with ISDUBUG true becomes DEBUG_URL followed by "api/login".
        return (ISDUBUG ? DEBUG_URL : RELEASE_URL) + url;
    }

    /**
     * 登录后保存的授权码，放在请求头 "token" 里
     */
    public static String getToken() {
        // Without an application instance the token is empty, and the empty string is still sent
        // as the header.
        String token = JunApp.getInstance() == null ? null : TokenUtil.getToken(JunApp.getInstance());
        return token == null ? "" : token;
    }

    private static synchronized OkHttpClient getClient() {
        // Lazily created under the class lock so concurrent first requests share one client and
        // its connection pool.
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    private static void send(final ARequestObject object, Request.Builder builder) {
        final Request request = builder.header("token", getToken()).build();
        Log.i("Jun", "url===>\n" + request.url());
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(object, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so error pages are logged too; string()
                // can be read only once.
                final String body = response.body().string();
                Log.i("Jun", "response===>\n" + body);
                if (!response.isSuccessful()) {
                    // A non-2xx status reports "HTTP " plus the code, e.g. "HTTP 500", through
                    // onError.
                    deliverError(object, "HTTP " + response.code());
                    return;
                }
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ParseData(object.callback, body, object.cls, object.what);
                    }
                });
            }
        });
    }

    private static void deliverError(final ARequestObject object, final String error) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (object.callback != null) {
                    object.callback.onError(object.what, error);
                }
            }
        });
    }

    public static void runOnMainThread(Runnable runnable) {
        // Each call makes a Handler on the main looper and queues the task there, so it runs after
        // the current main-thread work.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * 处理返回的数据：{"ok":..,"message":..,"res":..}
     * ok 为 false 时回调 onFail，回复里带 "code"（授权码出错等）时给出整段回复，否则给 "message"；
     * BaseBean、BaseListBean 解析整段回复，String、Integer 取 "res"，JunBean 给出整段回复文本，
     * 其它类型把 "res" 解析成该类型。
     */
    public static void ParseData(ARequestCallback loadedListener, String response, Class<?> clazz, int whatflag) {
        if (loadedListener == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(response);
            // getBoolean throws when "ok" is missing, which the catch turns into onError.
            if (!jsonObject.getBoolean("ok")) {
                // {"ok":false,"message":"x"} gives onFail with "x"; adding a "code" field makes it
                // pass the whole response instead.
                loadedListener.onFail(whatflag, jsonObject.has("code") ? response : jsonObject.getString("message"));
                return;
            }
            // The checks run in this order: bean types take the whole body, String and Integer
            // read "res", JunBean passes the raw text, and any other class parses "res" with Gson.
            if (BaseBean.class.isAssignableFrom(clazz) || BaseListBean.class.isAssignableFrom(clazz)) {
                loadedListener.onSuccess(whatflag, new Gson().fromJson(response, clazz));
            } else if (clazz == String.class) {
                loadedListener.onSuccess(whatflag, jsonObject.getString("res"));
            } else if (clazz == Integer.class) {
                loadedListener.onSuccess(whatflag, jsonObject.getInt("res"));
            } else if (JunBean.class.isAssignableFrom(clazz)) {
                loadedListener.onSuccess(whatflag, response);
            } else {
                loadedListener.onSuccess(whatflag, new Gson().fromJson(jsonObject.getString("res"), clazz));
            }
        } catch (Exception e) {
            // Any parse failure, including a missing "res" or a type mismatch, ends here as
            // onError with the exception message.
            loadedListener.onError(whatflag, e.getMessage());
        }
    }
}
