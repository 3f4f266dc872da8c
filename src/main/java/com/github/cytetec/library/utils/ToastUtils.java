/*
 * Shows a short toast, skipping a null context and a null or empty message.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtils {

    public static void toast(Context context, String msg) {
        if (context != null && !TextUtils.isEmpty(msg)) {
            // The application context keeps the toast from holding the caller's activity.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
