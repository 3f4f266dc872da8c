// Stand-in for Qiniu's upload-done callback (Qiniu Android SDK, not used from Maven Central: see
// UploadManager).
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    void complete(String key, ResponseInfo info, JSONObject response);
}
