package com.driver.youe.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import com.driver.youe.DriverApp;

import java.util.Locale;

/**
 * Speaks order prompts with the platform text-to-speech engine, in Chinese. Text asked for
 * before the engine is ready is spoken once it is.
 */
public class TTSUtil implements TextToSpeech.OnInitListener {
    private static TTSUtil instance = new TTSUtil();
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public static TTSUtil getInstance() {
        return instance;
    }

    public void init(Context context) {
        if (tts == null) {
            tts = new TextToSpeech(context.getApplicationContext(), this);
        }
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
            if (pending != null) speech(pending);
        }
        pending = null;
    }

    /**
     * Each new text replaces any text still being spoken.
     */
    public void speech(String text) {
        if (tts == null && DriverApp.getInstance() != null) init(DriverApp.getInstance());
        if (!ready) {
            pending = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(text.hashCode()));
    }

    public void destory() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
    }
}
