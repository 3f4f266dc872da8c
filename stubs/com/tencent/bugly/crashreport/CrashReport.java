// Stand-in for Bugly's crash reporter (Bugly is on Maven Central as an AAR with native code, and
// it reports to Bugly's server from the first start: outside traffic a run must not make). It
// keeps the app id and the user data the app puts; nothing is sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashReport {
    /** What the app put with putUserData. */
    public static final Map<String, String> userData = new HashMap<>();
    private static String appId;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String id, boolean debug) {
        appId = id;
    }

    public static void putUserData(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }
}
