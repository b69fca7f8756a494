// Stand-in for the devtool library (not served): JSON text to a bean, field by field name, by
// Gson; null when the text does not parse.
package com.xmyj_4399.devtool.utils.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static <T> T fromJson(Class<T> clazz, String json) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static <T> T parse(Class<T> clazz, String json) {
        return fromJson(clazz, json);
    }
}
