// Stand-in for BeeCloud's result base (BeeCloud payment SDK, not on Maven Central).
package cn.beecloud.async;

public class BCResult {
}
