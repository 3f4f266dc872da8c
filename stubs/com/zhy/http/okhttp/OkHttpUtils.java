// Stand-in for okhttputils' entry point (com.zhy:okhttputils, not on Maven Central), over one
// shared okhttp3 client.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpClient client;

    private OkHttpUtils() {
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static OkHttpRequestBuilder get() {
        return new OkHttpRequestBuilder(client(), false);
    }

    public static OkHttpRequestBuilder post() {
        return new OkHttpRequestBuilder(client(), true);
    }
}
