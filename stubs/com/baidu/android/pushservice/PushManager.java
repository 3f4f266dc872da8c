// Stand-in for Baidu push's client (Baidu push SDK: Baidu's push servers, not on Maven Central).
// It keeps whether the app started the service and the tags it sets.
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class PushManager {
    /** The tags the app has set and not deleted. */
    public static final Set<String> tags = new LinkedHashSet<>();
    /** The API key passed to startWork, or null before it. */
    public static volatile String apiKey;

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
    }

    public static void setTags(Context context, List<String> newTags) {
        synchronized (tags) {
            tags.addAll(newTags);
        }
    }

    public static void delTags(Context context, List<String> oldTags) {
        synchronized (tags) {
            tags.removeAll(oldTags);
        }
    }
}
