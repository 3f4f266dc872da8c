// Stand-in for okhttputils' prepared call (com.zhy:okhttputils, not on Maven Central). A reply
// other than 2xx, a failed exchange or a failed parse all end in onError.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient client;
    private final Request request;
    private final int id;

    public RequestCall(OkHttpClient client, Request request, int id) {
        this.client = client;
        this.request = request;
        this.id = id;
    }

    /**
     * A null callback is not replaced here, so it ends in a NullPointerException on the main
     * thread; okhttputils swaps in a default callback that does nothing.
     */
    public <T> void execute(final Callback<T> callback) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        error(callback, call, new IOException("reply code " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    error(callback, call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private <T> void error(final Callback<T> callback, final Call call, final Exception e) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
