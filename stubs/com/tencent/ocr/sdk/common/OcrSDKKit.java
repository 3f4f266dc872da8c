// Stand-in for Tencent OCR's card reader (Tencent OCR SDK: camera and Tencent's servers, not on
// Maven Central). No card can be read here: every request fails with OCR_UNAVAILABLE.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class OcrSDKKit {
    public static final String OCR_UNAVAILABLE = "OCR_UNAVAILABLE";
    private static final OcrSDKKit instance = new OcrSDKKit();
    private OcrSDKConfig config;

    private OcrSDKKit() {
    }

    public static OcrSDKKit getInstance() {
        return instance;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.config = config;
    }

    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, String customConfig,
                                                Class<T> resultClass, final ISdkOcrEntityResultListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onProcessFailed(OCR_UNAVAILABLE, "证件识别不可用", null);
            }
        });
    }

    public void release() {
        config = null;
    }
}
