// Stand-in for iflytek's speech engine entry (iflytek MSC SDK: native engine and iflytek's
// servers, not on Maven Central). It keeps the parameters it was created with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;
    private final String params;

    private SpeechUtility(String params) {
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        utility = new SpeechUtility(params);
        return utility;
    }
}
