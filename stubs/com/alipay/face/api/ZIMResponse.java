// Stand-in for the face check's result (Alipay face SDK, not on Maven Central).
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;

    public ZIMResponse(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }
}
