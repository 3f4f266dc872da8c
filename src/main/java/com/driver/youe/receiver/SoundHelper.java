package com.driver.youe.receiver;

import android.media.AudioAttributes;
import android.media.SoundPool;

import com.driver.youe.DriverApp;
import com.driver.youe.R;

/**
 * Plays the new-order tone. The tone is loaded into a SoundPool when the helper is first made
 * (the app does that at start), so it plays without delay when an order arrives.
 */
public class SoundHelper {
    private static SoundHelper instance;
    private SoundPool soundPool;
    private int orderSound;

    private SoundHelper() {
        soundPool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build())
                .build();
        orderSound = soundPool.load(DriverApp.getInstance(), R.raw.p_order_tone, 1);
    }

    public static synchronized SoundHelper get() {
        if (instance == null) {
            instance = new SoundHelper();
        }
        return instance;
    }

    public void palyOrder() {
        soundPool.play(orderSound, 1f, 1f, 1, 0, 1f);
    }
}
