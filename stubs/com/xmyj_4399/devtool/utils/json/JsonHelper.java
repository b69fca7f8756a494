// Stand-in for the devtool library (not served): the same JSON-to-bean parse as JsonUtils.fromJson.
package com.xmyj_4399.devtool.utils.json;

public class JsonHelper {

    public static <T> T fromJson(Class<T> clazz, String json) {
        return JsonUtils.fromJson(clazz, json);
    }
}
