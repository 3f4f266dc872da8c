// Stand-in for the face check's callback (Alipay face SDK, not on Maven Central).
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
