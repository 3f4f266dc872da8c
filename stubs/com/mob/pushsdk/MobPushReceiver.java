// Stand-in for MobPush's message receiver type (MobPush SDK, not on Maven Central).
package com.mob.pushsdk;

import android.content.Context;

public interface MobPushReceiver {
    void onCustomMessageReceive(Context context, MobPushCustomMessage message);
}
