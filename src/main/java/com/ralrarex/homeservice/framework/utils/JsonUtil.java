/*
 * Maps an org.json object onto a class through Gson by serialising it to a string and parsing that
 * string back.
 */
package com.ralrarex.homeservice.framework.utils;

import com.google.gson.Gson;

import org.json.JSONObject;

public class JsonUtil {

    public static <T> T jsonToObject(JSONObject jsonObject, Class<T> clazz) {
        return new Gson().fromJson(jsonObject.toString(), clazz);
    }
}
