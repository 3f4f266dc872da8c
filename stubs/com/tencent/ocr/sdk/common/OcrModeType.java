// Stand-in for Tencent OCR's capture modes (Tencent OCR SDK, not on Maven Central).
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_MANUAL, OCR_DETECT_AUTO_MANUAL
}
