// Stand-in for Umeng's share settings (Umeng share SDK, not on Maven Central): kept as given.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean openShareEditActivity;
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isOpenShareEditActivity(boolean open) {
        openShareEditActivity = open;
        return this;
    }

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
