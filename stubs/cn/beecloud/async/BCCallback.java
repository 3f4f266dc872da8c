// Stand-in for BeeCloud's result callback (BeeCloud payment SDK, not on Maven Central).
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
