// Stand-in for Alipay's face check (Alipay face SDK: camera and Alipay's servers, not on Maven
// Central). No face can be checked here: verify answers NOT_DONE, unless a run hands the next check
// its result with deliver().
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {
    public static final String ZIM_EXT_PARAMS_KEY_LANGUAGE = "ext_params_key_language";
    public static final int NOT_DONE = -1;
    private static ZIMResponse handed;

    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    /** Describes this device for the server that starts a check. */
    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        try {
            meta.put("deviceType", "android");
            meta.put("deviceModel", Build.MODEL);
            meta.put("osVersion", Build.VERSION.RELEASE);
            meta.put("appName", context.getPackageName());
        } catch (JSONException e) {
            // cannot happen with string values
        }
        return meta.toString();
    }

    /** The result the next check answers with, as the person in front of the camera would give it. */
    public static synchronized void deliver(ZIMResponse response) {
        handed = response;
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, final ZIMCallback callback) {
        final ZIMResponse answer;
        synchronized (ZIMFacade.class) {
            answer = handed != null ? handed : new ZIMResponse(NOT_DONE, "face check not available");
            handed = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(answer);
            }
        });
    }
}
