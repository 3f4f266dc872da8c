// Stand-in for Alipay's face check (Alipay face SDK: camera and Alipay's servers, not on Maven
// Central). No face can be checked here: verify always answers NOT_DONE, never a pass.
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

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> params, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(new ZIMResponse(NOT_DONE, "face check not available"));
            }
        });
    }
}
