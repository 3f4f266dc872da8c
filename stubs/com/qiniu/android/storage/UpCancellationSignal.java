// Stand-in for Qiniu's upload cancel check (Qiniu Android SDK, not used from Maven Central: see
// UploadManager).
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
