/*
 * Static wrappers around android.util.Log under one fixed tag, where every level prints only when
 * the static ISDEBUG flag is true. The flag starts false, so nothing is logged until
 * setIsDeBug(true) is called.
 */
package com.driver.youe.specialtrain.util;

import android.util.Log;

public class LogUtils {

    private final static String TAG = "LogUtils";
    private static boolean ISDEBUG;

    public static void v(String msg) {
        if (ISDEBUG) {
            Log.v(TAG,msg);
        }
    }
    public static void i(String msg) {
        if (ISDEBUG) {
            Log.i(TAG, msg);
        }
    }
    public static void w(String msg) {
        if (ISDEBUG) {
            Log.w(TAG,msg);
        }
    }
    public static void e(String msg) {
        if (ISDEBUG) {
            Log.e(TAG,msg);
        }
    }
    public static void d(String msg) {
        if (ISDEBUG) {
            Log.d(TAG,msg);
        }
    }

    /**
     * The flag is static, so calling this on any instance changes logging for all callers.
     */
    public void setIsDeBug(boolean isDeBug) {
        this.ISDEBUG = isDeBug;
    }
}
