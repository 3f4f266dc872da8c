// Stand-in for iflytek speech settings (iflytek MSC SDK, not on Maven Central): kept as given.
package com.iflytek.cloud;

public class Setting {
    private static boolean locationEnable = true;
    private static boolean showLog;

    private Setting() {
    }

    public static void setLocationEnable(boolean enable) {
        locationEnable = enable;
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
