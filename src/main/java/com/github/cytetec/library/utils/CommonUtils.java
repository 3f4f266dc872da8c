/*
 * Static helpers for blank checks, masking, left drawables, the device's Android ID and an input
 * filter that lets only Chinese characters through.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Small helpers for text and views.
 */
public class CommonUtils {

    public static boolean isEmpty(String str) {
        // Whitespace-only counts as empty: "  " gives true.
        return str == null || str.trim().length() == 0;
    }

    /** masks the characters from start up to end with '*': ("13812345678", 3, 7) gives "138****5678" */
    public static String exchange(String str, int start, int end) {
        if (str == null) return "";
        StringBuilder sb = new StringBuilder(str);
        // Bounds are clipped to the string, so ("abc", 1, 10) gives "a**"; a start at or past end
        // masks nothing.
        for (int i = Math.max(start, 0); i < Math.min(end, str.length()); i++) {
            sb.setCharAt(i, '*');
        }
        return sb.toString();
    }

    /** puts the drawable on the left of the text */
    public static void setDrawbleLeft(Context context, TextView textView, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // minimum size; the other three sides are cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** lets only Chinese characters be typed into the field */
    public static void setChineseInputFilter(EditText editText) {
        // Replaces any filters already on the field, length limits included.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder sb = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    // 0x4e00 to 0x9fa5 is the common CJK ideograph range.
                    if (c >= 0x4e00 && c <= 0x9fa5) sb.append(c);
                }
                // Returning null keeps the input as typed; otherwise only the accepted characters
                // go in, so pasting "a中b" enters "中".
                return sb.length() == end - start ? null : sb.toString();
            }
        }});
    }
}
