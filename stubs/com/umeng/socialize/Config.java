// Stand-in for Umeng's global switches (Umeng share SDK, not on Maven Central).
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;

    private Config() {
    }
}
