package com.driver.youe.utils;

import android.os.Handler;
import android.os.Looper;

import com.driver.youe.bean.UploadImageBean;
import com.http_okhttp.ARequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads pictures to the app's server, one multipart POST each (fields type, name and file),
 * off the main thread. Each picture is reported under its map key on the main thread: success
 * with the reply body (JSON holding file_url), fail with the HTTP status, error with the
 * exception message. When the round is over, onAllFailed if nothing went through, else
 * onAllSuccess; the caller tells from its own map which pictures are still missing.
 */
public class UploadUtil {
    private static final String UPLOAD_PATH = "uploadFile";
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnUploadListener listener;

    public interface OnUploadListener {
        void REQUEST_SUCCESS(String key, String result);

        void REQUEST_FAIL(String key, String fail);

        void REQUEST_ERROR(String key, String error);

        void onAllSuccess();

        void onAllFailed();
    }

    public void setOnUploadListener(OnUploadListener listener) {
        this.listener = listener;
    }

    public void submitAll(Map<String, UploadImageBean> files) {
        // A copy, because callers remove keys from their map as the results come in.
        final Map<String, UploadImageBean> round = new HashMap<>(files);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int succeeded = 0;
                for (Map.Entry<String, UploadImageBean> entry : round.entrySet()) {
                    if (upload(entry.getKey(), entry.getValue())) succeeded++;
                }
                final boolean none = succeeded == 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (none) listener.onAllFailed();
                        else listener.onAllSuccess();
                    }
                });
            }
        }).start();
    }

    private boolean upload(final String key, UploadImageBean bean) {
        String base = ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL;
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type", bean.getType())
                .addFormDataPart("name", bean.getName())
                .addFormDataPart("file", bean.getFile().getName(), RequestBody.create(JPEG, bean.getFile()))
                .build();
        Request request = new Request.Builder().url(base + UPLOAD_PATH).post(body).build();
        try {
            Response response = client.newCall(request).execute();
            final String text = response.body() == null ? "" : response.body().string();
            final boolean ok = response.isSuccessful();
            final int code = response.code();
            response.close();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (ok) listener.REQUEST_SUCCESS(key, text);
                    else listener.REQUEST_FAIL(key, "HTTP " + code);
                }
            });
            return ok;
        } catch (final IOException e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.REQUEST_ERROR(key, String.valueOf(e.getMessage()));
                }
            });
            return false;
        }
    }
}
