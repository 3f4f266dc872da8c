// Stand-in for Tencent OCR's result callback (Tencent OCR SDK, not on Maven Central).
package com.tencent.ocr.sdk.common;

public interface ISdkOcrEntityResultListener<T> {
    void onProcessSucceed(T result, String processedImage);

    void onProcessFailed(String errorCode, String message, String processedImage);
}
