// Stand-in for Qiniu's upload progress callback (Qiniu Android SDK, not used from Maven Central:
// see UploadManager).
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
