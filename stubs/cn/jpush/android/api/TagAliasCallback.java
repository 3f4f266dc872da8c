// Stand-in for JPush's alias/tag result callback (JPush Android SDK, not on Maven Central).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
