// Stand-in for BeeCloud's payments (BeeCloud payment SDK, not on Maven Central). This is
// billing: no payment is ever made, so every request answers unpaid, a FAIL result, unless a test
// sets paid.
package cn.beecloud;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Map;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;

public class BCPay {
    private static Context context;
    private static BCPay instance;
    /** Set only by tests: a request then answers SUCCESS. */
    public static boolean paid = false;

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context c) {
        if (c != null) {
            context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
        }
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    public static String initWechatPay(Context c, String wechatAppId) {
        getInstance(c);
        return null;
    }

    /** True when WeChat, which a WeChat payment needs, is installed. */
    public static boolean isWXAppInstalledAndSupported() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWXPaySupported() {
        return isWXAppInstalledAndSupported();
    }

    public void reqWXPaymentAsync(String title, Integer cents, String billNum, Map<String, String> optional, BCCallback callback) {
        answer(callback);
    }

    public void reqAliPaymentAsync(String title, Integer cents, String billNum, Map<String, String> optional, BCCallback callback) {
        answer(callback);
    }

    public static void detachWechat() {
    }

    public static synchronized void clear() {
        instance = null;
    }

    private static void answer(BCCallback callback) {
        if (callback != null && paid) {
            callback.done(new BCPayResult("SUCCESS", 0, "", ""));
        } else if (callback != null) {
            callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, -1, "UNPAID", "支付服务不可用"));
        }
    }
}
