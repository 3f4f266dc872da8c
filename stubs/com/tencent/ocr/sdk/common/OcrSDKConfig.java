// Stand-in for Tencent OCR's configuration (Tencent OCR SDK, not on Maven Central).
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {
    private final OcrModeType modeType;

    private OcrSDKConfig(Builder builder) {
        modeType = builder.modeType;
    }

    /**
     * The three credentials are dropped here; the real SDK uses them to sign its requests to
     * Tencent's servers.
     */
    public static Builder newBuilder(String secretId, String secretKey, String token) {
        return new Builder();
    }

    public static class Builder {
        private OcrModeType modeType = OcrModeType.OCR_DETECT_MANUAL;

        public Builder setModeType(OcrModeType type) {
            modeType = type;
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig(this);
        }
    }
}
