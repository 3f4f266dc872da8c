/*
 * Keeps the three raw fields of an authorization result map and pulls result_code and auth_code
 * out of its query-string result. A null map or an empty result leaves the later fields null. Any
 * other key, and any pair without '=', is skipped.
 */
package com.driver.youe.utils.ali_test;

import android.text.TextUtils;

import java.util.Map;

/**
 * Result of an Alipay authorization. The raw map holds resultStatus, result and memo; result is
 * a query string such as "success=true&result_code=200&auth_code=XXX&user_id=YYY".
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;

    /**
     * removeBrackets strips the quotes or braces some SDK versions put around each value.
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) return;
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (TextUtils.isEmpty(result)) return;
        for (String pair : result.split("&")) {
            // The split is at the first '=', so a value that holds '=' keeps it: with
            // removeBrackets, "result_code=\"200\"&auth_code={A=B}" gives 200 and A=B.
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) value = strip(value);
            if ("result_code".equals(key)) resultCode = value;
            else if ("auth_code".equals(key)) authCode = value;
        }
    }

    private static String strip(String value) {
        // A value needs at least two characters, so a lone quote stays as it is, and only one
        // outer pair is taken off.
        if (value.length() >= 2 && ((value.startsWith("\"") && value.endsWith("\""))
                || (value.startsWith("{") && value.endsWith("}")))) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result
                + "};authCode={" + authCode + "}";
    }
}
