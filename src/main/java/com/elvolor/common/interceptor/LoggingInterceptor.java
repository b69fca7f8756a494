/*
 * Logs each request's URL, connection and headers, then the response's URL, elapsed time and
 * headers, then roughly the first 64 KB of the body as text. The body is read through a clone of
 * the source's buffer, so the bytes stay in place for the caller to consume.
 */
package com.elvolor.common.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求日志输出
 */
public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        // nanoTime is monotonic, and (t2 - t1) / 1e6 gives milliseconds; for example, 12,500,000
        // ns logs as 12.5ms.
        long t1 = System.nanoTime();
        // For an interceptor added with addInterceptor, chain.connection() is null, so the log
        // shows null there.
        Log.d("TAG", String.format("Sending request %s on %s%n%s", request.url(), chain.connection(), request.headers()));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        Log.d("TAG", String.format("Received response for %s in %.1fms%n%s", response.request().url(), (t2 - t1) / 1e6d, response.headers()));

        ResponseBody body = response.body();

        long contentLength = body.contentLength();
        BufferedSource source = body.source();  // Source of the response body.
        source.request(64 * 1024L); // Buffer at most the body's first 64 KB or so, for the log; the rest streams.
        Buffer buffer = source.buffer();

        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            try {
                // Uses the charset named in Content-Type and falls back to UTF-8 when none is
                // named; an unsupported charset returns the response without logging the body.
                charset = contentType.charset(charset);
            } catch (UnsupportedCharsetException e) {

                return response;
            }
        }

        // contentLength is -1 when the length is unknown, so such bodies are still logged; only a
        // declared length of 0 skips logging.
        if (contentLength != 0) {
            Log.d("--------RetrofitManager", "-------------开始打印返回数据");
            Log.d("--------RetrofitManager", buffer.clone().readString(charset));
        }

        return response;

    }
}
