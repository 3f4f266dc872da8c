/*
 * Writes info and error messages to the Android Log only while the static isDebug flag, true by
 * default, is set. setDebugMode switches it for all callers.
 */
package com.github.cytetec.library.utils;

import android.util.Log;

/**
 * 打印日志工具
 */

public class LogUtil {

    private static boolean isDebug = true;

    public static void setDebugMode(boolean isDebug){
        LogUtil.isDebug = isDebug;
    }

    /**
     * The single-argument forms delegate with LogUtil.class, so their tag is "LogUtil".
     */
    public static void i(String msg){
        if (isDebug)
            i(LogUtil.class,msg);
    }
    public static void e(String msg){
        if (isDebug)
            e(LogUtil.class,msg);
    }


    public static void i(Class<?> c,String msg){
        if (isDebug)
            Log.i(c.getSimpleName(), msg);
    }
    public static void e(Class<?> c,String msg){
        if (isDebug)
            Log.e(c.getSimpleName(), msg);
    }
}
