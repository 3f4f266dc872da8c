package com.driver.youe.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Speaks trip prompts on the order and navigation screens with the platform text-to-speech
 * engine. Prompts queue up rather than cut each other off; a paused screen stops speaking.
 */
public class TextToSpeechUtil implements TextToSpeech.OnInitListener {
    private static TextToSpeechUtil instance = new TextToSpeechUtil();
    private TextToSpeech tts;
    private boolean ready;
    private String pending;

    public static TextToSpeechUtil getInstance() {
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
            if (pending != null) tts.speak(pending, TextToSpeech.QUEUE_ADD, null, null);
        }
        pending = null;
    }

    public void speek(Context context, String text) {
        init(context);
        if (!ready) {
            pending = pending == null ? text : pending + "，" + text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, null);
    }

    public void onResume(Context context) {
        init(context);
    }

    public void onPause(Context context) {
        if (tts != null) tts.stop();
    }
}
