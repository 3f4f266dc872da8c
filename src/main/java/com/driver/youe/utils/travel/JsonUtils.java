package com.driver.youe.utils.travel;

import com.google.gson.Gson;

/**
 * Parses a JSON reply into the given bean class.
 */
public class JsonUtils {
    private static final Gson gson = new Gson();

    public static <T> T jsonObject(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
