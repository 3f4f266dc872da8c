// Stand-in for Alipay's device security SDK used by the face check (not on Maven Central).
package com.alipay.alipaysecuritysdk.face;

import android.content.Context;

public class APSecuritySdk {
    private static final APSecuritySdk instance = new APSecuritySdk();

    private APSecuritySdk() {
    }

    public static APSecuritySdk getInstance() {
        return instance;
    }

    public void init(Context context) {
    }
}
