package com.github.cytetec.library.utils;

import android.content.Context;

/**
 * The login token that requests send in their "token" header; "" when logged out.
 */
public class TokenUtil {

    private static final String FILE_NAME = "token";
    private static final String KEY_TOKEN = "token";

    public static String getToken(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(KEY_TOKEN, "");
    }

    public static void setToken(Context context, String token) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_TOKEN, token == null ? "" : token).apply();
    }
}
