// Stand-in for Tencent OCR's card kinds (Tencent OCR SDK, not on Maven Central).
package com.tencent.ocr.sdk.common;

public enum OcrType {
    IDCardOCR_FRONT, IDCardOCR_BACK
}
