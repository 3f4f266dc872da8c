// Stand-in for Alipay's sign-in task (Alipay SDK: on Maven Central, but authV2 talks to
// Alipay's servers and blocks its thread on Alipay's own sign-in screen). Sign-in cannot happen
// here, so every attempt ends as cancelled: resultStatus "6001", no result, unless a run or test
// hands the next attempt its answer in nextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** the answer of the next sign-in, used once; null: cancelled */
    public static Map<String, String> nextResult;

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        if (nextResult != null) {
            Map<String, String> handed = nextResult;
            nextResult = null;
            return handed;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "cancelled");
        return result;
    }
}
