// Stand-in for Qiniu's storage region (Qiniu Android SDK, not used from Maven Central: see
// UploadManager).
package com.qiniu.android.common;

public class Zone {
    private final String name;

    public Zone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
