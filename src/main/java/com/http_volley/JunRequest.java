/*
 * Builds Volley string requests that carry the login token header and either form fields or a JSON
 * body, and queues them on one shared RequestQueue. Successful bodies go to ARequest.ParseData and
 * errors to the callback's onError, so Volley and okhttp requests reach callers the same way. The
 * queue is created on first use with no cache and delivers every response through
 * ARequest.runOnMainThread. It can also create ARequestObject instances for the okhttp path.
 */
package com.http_volley;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.http_okhttp.ARequest;
import com.http_okhttp.ARequestCallback;
import com.http_okhttp.ARequestObject;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * volley 请求：各业务类（MainBiz、LoginBiz、SpecialTrainBiz）继承它，用 createParams 建参数，
 * createRequest... 建请求，add 交给请求队列。回复按 ARequest.ParseData 解析，在主线程交给回调。
 */
public class JunRequest {

    private static RequestQueue mQueue;

    public static HashMap<String, String> createParams() {
        return new HashMap<String, String>();
    }

    /**
     * okhttp 请求对象，由 ARequest.request / requestGet 发送
     */
    public static ARequestObject createRequest_Ok(ARequestCallback callback, int whatflag, Class<?> cls, String url) {
        return new ARequestObject(callback, whatflag, cls, url);
    }

    public static void add(Request<?> request, ARequestCallback callback, int whatflag) {
        // The request code becomes the Volley tag, which cancelAll can later match.
        request.setTag(whatflag);
        getQueue().add(request);
    }

    public static StringRequest createRequest(String url, ARequestCallback loadedListener, Class<?> clazz, int whatflag) {
        // Passing an empty map means the form body has no fields.
        return createRequestPost(url, loadedListener, clazz, createParams(), whatflag);
    }

    public static StringRequest createRequest(String url, ARequestCallback loadedListener, Class<?> clazz, Map<String, String> params, int whatflag) {
        return createRequestPost(url, loadedListener, clazz, params, whatflag);
    }

    /**
     * POST 表单，值为 null 的参数不发送
     */
    public static StringRequest createRequestPost(final String url, final ARequestCallback loadedListener, final Class<?> clazz,
                                                  final Map<String, String> params, final int whatflag) {
        return new StringRequest(Request.Method.POST, url, createListener(url, loadedListener, clazz, whatflag),
                createErrorListener(url, loadedListener, whatflag)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built when Volley sends the request, so the token read is the one
                // current at that moment.
                return createHeaders();
            }

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Copying into a new map drops null values, e.g. {a=1, b=null} sends only a=1.
                Map<String, String> map = new HashMap<String, String>();
                for (String key : params.keySet()) {
                    if (params.get(key) != null) {
                        map.put(key, params.get(key));
                    }
                }
                return map;
            }
        };
    }

    /**
     * POST JSON 正文
     */
    public static StringRequest createRequestPostFromJson(final String url, final ARequestCallback loadedListener, final Class<?> clazz,
                                                          final JSONObject object, final int whatflag) {
        return new StringRequest(Request.Method.POST, url, createListener(url, loadedListener, clazz, whatflag),
                createErrorListener(url, loadedListener, whatflag)) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return createHeaders();
            }

            @Override
            public String getBodyContentType() {
                // Overriding the content type and body replaces form encoding, so getParams is not
                // used for this request.
                return "application/json; charset=utf-8";
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                try {
                    // Sends the JSON text as UTF-8 bytes; UTF-8 is always supported, so the catch
                    // does not run.
                    return object.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException e) {
                    return null;
                }
            }
        };
    }

    private static Map<String, String> createHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", ARequest.getToken());
        return headers;
    }

    private static Response.Listener<String> createListener(final String url, final ARequestCallback loadedListener,
                                                            final Class<?> clazz, final int whatflag) {
        return new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("Jun", "url===>\n" + url);
                Log.i("Jun", "response===>\n" + response);
                // ParseData returns early when the callback is null, so no check is needed here.
                ARequest.ParseData(loadedListener, response, clazz, whatflag);
            }
        };
    }

    private static Response.ErrorListener createErrorListener(final String url, final ARequestCallback loadedListener, final int whatflag) {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("Jun", "url===>\n" + url);
                Log.i("Jun", "error===>\n" + error);
                // Only the error's message reaches the caller; it can be null when the error
                // carries none.
                if (loadedListener != null) {
                    loadedListener.onError(whatflag, error.getMessage());
                }
            }
        };
    }

    /**
     * 请求队列：不缓存，回复交到主线程
     */
    private static synchronized RequestQueue getQueue() {
        if (mQueue == null) {
            // Four network threads share a NoCache store, so every request goes to the server.
            mQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 4,
                    new ExecutorDelivery(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            // Wrapping delivery in runOnMainThread makes every listener above run
                            // on the main thread.
                            ARequest.runOnMainThread(command);
                        }
                    }));
            // The queue dispatches nothing until started, so this must run once before it is
            // returned.
            mQueue.start();
        }
        return mQueue;
    }
}
