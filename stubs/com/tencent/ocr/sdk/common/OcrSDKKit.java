// Stand-in for Tencent OCR's card reader (Tencent OCR SDK: camera and Tencent's servers, not on
// Maven Central). No card can be read here: a request fails with OCR_UNAVAILABLE, unless a run
// hands the next recognition its result with deliver(): the picture file and the fields read from
// it, which the app's callback then gets as the SDK gives them (the fields and the picture as
// Base64).
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class OcrSDKKit {
    public static final String OCR_UNAVAILABLE = "OCR_UNAVAILABLE";
    private static final OcrSDKKit instance = new OcrSDKKit();
    private static Object handedResult;
    private static String handedImage;
    private OcrSDKConfig config;

    private OcrSDKKit() {
    }

    public static OcrSDKKit getInstance() {
        return instance;
    }

    /** The result the next recognition answers with, as the card in front of the camera would give it. */
    public static synchronized void deliver(File picture, Object result) throws IOException {
        handedImage = picture == null ? null : Base64.encodeToString(Files.readAllBytes(picture.toPath()), Base64.NO_WRAP);
        handedResult = result;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, String customConfig,
                                                final Class<T> resultClass, final ISdkOcrEntityResultListener<T> listener) {
        final Object result;
        final String image;
        synchronized (OcrSDKKit.class) {
            result = handedResult;
            image = handedImage;
            handedResult = null;
            handedImage = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (result == null) {
                    listener.onProcessFailed(OCR_UNAVAILABLE, "证件识别不可用", null);
                } else {
                    listener.onProcessSucceed(resultClass.cast(result), image);
                }
            }
        });
    }

    public void release() {
        config = null;
    }
}
