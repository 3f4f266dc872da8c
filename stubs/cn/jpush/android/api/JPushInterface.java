// Stand-in for JPush's client (JPush Android SDK: native code and JPush's servers, not on Maven
// Central). It keeps what the app registers: the alias (readable as alias), whether push is
// paused, and a registration id made at init. Messages reach the app through the receivers in
// its manifest, so a run delivers them by broadcasting to those.
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class JPushInterface {
    /** The alias the app set last, or null. */
    public static volatile String alias;
    /** True while the app has push paused (between onPause and resumePush). */
    public static volatile boolean paused;

    private static String registrationId = "";
    private static boolean debugMode;

    private JPushInterface() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static synchronized void init(Context context) {
        if (registrationId.isEmpty()) {
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    public static synchronized String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void setAlias(Context context, final String newAlias, final TagAliasCallback callback) {
        alias = newAlias;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, newAlias, null);
                }
            });
        }
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void clearAllNotifications(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }

    public static void onPause(Context context) {
        paused = true;
    }

    public static void resumePush(Context context) {
        paused = false;
    }
}
