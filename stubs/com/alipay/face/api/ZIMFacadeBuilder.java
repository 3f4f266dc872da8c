// Stand-in for the face check's factory (Alipay face SDK, not on Maven Central).
package com.alipay.face.api;

import android.content.Context;

public class ZIMFacadeBuilder {
    private ZIMFacadeBuilder() {
    }

    public static ZIMFacade create(Context context) {
        return new ZIMFacade();
    }
}
