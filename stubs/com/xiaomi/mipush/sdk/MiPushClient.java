// Stand-in for Xiaomi push's client (MiPush SDK: Xiaomi's push servers, not on Maven Central).
// It keeps the registration and the aliases the app sets.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class MiPushClient {
    /** The aliases the app has set and not unset. */
    public static final Set<String> aliases = new LinkedHashSet<>();
    /** The app id passed to registerPush, or null before it. */
    public static volatile String appId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String id, String appKey) {
        appId = id;
    }

    public static void setAlias(Context context, String alias, String category) {
        synchronized (aliases) {
            aliases.add(alias);
        }
    }

    public static void unsetAlias(Context context, String alias, String category) {
        synchronized (aliases) {
            aliases.remove(alias);
        }
    }
}
