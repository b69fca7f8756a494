// Stand-in for the devtool library (not served): JsonUtils.parser.parse, the same JSON-to-bean
// parse as utils.json.JsonUtils.fromJson.
package com.xmyj_4399.devtool.utils;

public class JsonUtils {
    public static final JsonUtils parser = new JsonUtils();

    public <T> T parse(Class<T> clazz, String json) {
        return com.xmyj_4399.devtool.utils.json.JsonUtils.fromJson(clazz, json);
    }
}
