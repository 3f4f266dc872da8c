/*
 * Posts a multipart form with a single "file" part of type image/jpeg to the debug or release base
 * URL chosen by ARequest.ISDUBUG, with UPLOAD_PATH appended. The shared client runs the call
 * asynchronously. deliver then hands either the raw reply body or an error text to the caller's
 * onImageResult on the main looper.
 */
package com.driver.youe.utils;

import android.os.Handler;
import android.os.Looper;

import com.http_okhttp.ARequest;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one picture (the vehicle check photo) to the app's server as a multipart POST. The
 * reply JSON's res is the stored picture's address. Results arrive on the main thread.
 */
public class ImageUploader {
    private static final String UPLOAD_PATH = "uploadImage";
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public interface onImageResult {
        void onSuccess(String data);

        void onError(String msg);
    }

    public static void uploadImage(String path, final onImageResult result) {
        File file = new File(path);
        // UPLOAD_PATH is appended with no separator, so the base URL has to end with one.
        String base = ARequest.ISDUBUG ? ARequest.DEBUG_URL : ARequest.RELEASE_URL;
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file))
                .build();
        Request request = new Request.Builder().url(base + UPLOAD_PATH).post(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The IOException itself is dropped; the caller only receives a fixed message.
                deliver(result, false, "图片上传失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful() && response.body() != null) {
                    // The body is passed on as an unparsed string, so the caller reads res out of
                    // the JSON itself.
                    deliver(result, true, response.body().string());
                } else {
                    // Closing the unread body on a non-2xx reply releases the connection; the text
                    // then carries the status code, e.g. 500.
                    if (response.body() != null) response.body().close();
                    deliver(result, false, "图片上传失败：" + response.code());
                }
            }
        });
    }

    private static void deliver(final onImageResult result, final boolean ok, final String text) {
        // OkHttp runs its callbacks on a background thread, so results are posted to the main
        // looper before the caller's methods run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) result.onSuccess(text);
                else result.onError(text);
            }
        });
    }
}
