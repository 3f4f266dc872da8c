// Stand-in for MobSDK's entry point (Mob SDK, not on Maven Central): keeps the privacy grant.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static boolean policyGranted;
    private static Context context;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    public static void init(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static Context getContext() {
        return context;
    }
}
