/*
 * Returns the app's display label, read from its own ApplicationInfo through the PackageManager.
 */
package com.driver.youe.gaodemap;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 应用信息工具
 */
public class Utils {

    /**
     * 应用名称
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info).toString();
    }
}
