// Stand-in for MobPush's client (MobPush SDK: Mob's push servers, not on Maven Central). It keeps
// the receivers and alias the app registers; a run hands a message to every receiver through
// deliver(), on the main thread, as the push channel would.
package com.mob.pushsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mob.MobSDK;

import java.util.ArrayList;
import java.util.List;

public class MobPush {
    /** The alias the app set last, or null. */
    public static volatile String alias;

    private static final List<MobPushReceiver> receivers = new ArrayList<>();

    private MobPush() {
    }

    public static void setAlias(String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias() {
        alias = null;
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        synchronized (receivers) {
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    /** Hands a pushed message to every registered receiver. */
    public static void deliver(final MobPushCustomMessage message) {
        final List<MobPushReceiver> targets;
        synchronized (receivers) {
            targets = new ArrayList<>(receivers);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Context context = MobSDK.getContext();
                for (MobPushReceiver receiver : targets) {
                    receiver.onCustomMessageReceive(context, message);
                }
            }
        });
    }
}
