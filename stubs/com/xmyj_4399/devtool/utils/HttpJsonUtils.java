// Stand-in for the devtool library (not served): a blocking GET of a URL whose body is parsed as
// utils.json.JsonUtils.fromJson does.
package com.xmyj_4399.devtool.utils;

import com.xmyj_4399.devtool.utils.json.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpJsonUtils {
    public static final HttpJsonUtils instance = new HttpJsonUtils();

    public <T> T getObject(Class<T> clazz, String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return JsonUtils.fromJson(clazz, out.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
