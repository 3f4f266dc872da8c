/*
 * Reads and writes values in app-private SharedPreferences files. The boolean helpers and the JSON
 * object helpers share the "share_data" file, while saveData and getData take any file name and
 * pick the typed put or get from the runtime class of the value or default. Objects go through
 * Gson as JSON strings, and the object helpers take their context from JunApp.getInstance(), so
 * they need the application instance to exist.
 */
package com.github.cytetec.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.JunApp;
import com.google.gson.Gson;

/**
 * SharedPreferences access. getData/saveData take the file name and keep the type of the value
 * (String, Integer, Boolean, Float, Long); objects are kept as JSON.
 */
public class ShareProferenceUtil {

    private static final String FILE_NAME = "share_data";

    public static boolean getBooleanData(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBooleanData(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Integer, Boolean, Float and Long are stored as their own types; anything else, such as a
     * Double, is stored as its toString() text, so it later reads back only as a String.
     */
    public static void saveData(Context context, String fileName, String key, Object data) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply() updates memory at once and writes to disk in the background, so the call does
        // not block.
        editor.apply();
    }

    /** the type of defValue says which type is read */
    public static Object getData(Context context, String fileName, String key, Object defValue) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        // Reading a key stored as another type makes SharedPreferences throw ClassCastException,
        // so defValue must match the type saveData stored.
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }

    /** stores the object as JSON; null removes it */
    public static void setObject(String key, Object object) {
        SharedPreferences.Editor editor = JunApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, new Gson().toJson(object));
        }
        editor.apply();
    }

    /** the stored object, or null when there is none */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = JunApp.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, null);
        return json == null ? null : new Gson().fromJson(json, clazz);
    }
}
