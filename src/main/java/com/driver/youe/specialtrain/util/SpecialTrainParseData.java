/*
 * Throws JSONException if the reply is not a JSON object or lacks "res". getString turns a nested
 * object or array into JSON text for Gson.
 */
package com.driver.youe.specialtrain.util;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 专线回复解析：把回复里的 "res" 解析成 clazz。
 */
public class SpecialTrainParseData {

    public Object ParseData(String json, Class<?> clazz) throws JSONException {
        return new Gson().fromJson(new JSONObject(json).getString("res"), clazz);
    }
}
