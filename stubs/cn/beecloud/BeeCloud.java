// Stand-in for BeeCloud's account setup (BeeCloud payment SDK, not on Maven Central): kept as
// given.
package cn.beecloud;

public class BeeCloud {
    private static boolean sandbox;
    private static String appId;

    private BeeCloud() {
    }

    public static void setSandbox(boolean isSandbox) {
        sandbox = isSandbox;
    }

    public static void setAppIdAndSecret(String id, String secret) {
        appId = id;
    }
}
