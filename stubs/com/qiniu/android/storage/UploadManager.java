// Stand-in for Qiniu's uploader (Qiniu Android SDK: on Maven Central, but it uploads to Qiniu's
// cloud and looks hosts up through fixed public DNS addresses, which a run must not reach). The
// cloud bucket is a local folder: put() copies the file there under its key, then reports
// progress and completion on the main thread. No token or no file fails the upload.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadManager {
    /** Where uploads land; a run may point it elsewhere. */
    public static volatile File bucket = new File(System.getProperty("java.io.tmpdir"), "qiniu-bucket");

    private final Configuration config;

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(File file, final String key, String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        final ResponseInfo info;
        JSONObject body = null;
        if (token == null || token.isEmpty()) {
            info = new ResponseInfo(401, "no upload token");
        } else if (file == null || !file.isFile()) {
            info = new ResponseInfo(400, "no file to upload");
        } else if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
            info = new ResponseInfo(-2, "cancelled");
        } else {
            ResponseInfo copied;
            try {
                File target = new File(bucket, key);
                copy(file, target);
                copied = new ResponseInfo(200, null);
                body = new JSONObject().put("key", key).put("fsize", target.length());
            } catch (IOException | JSONException e) {
                copied = new ResponseInfo(500, e.toString());
            }
            info = copied;
        }
        final JSONObject response = body;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (info.isOK() && options != null && options.progressHandler != null) {
                    options.progressHandler.progress(key, 1.0);
                }
                if (handler != null) {
                    handler.complete(key, info, response);
                }
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        File dir = to.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
