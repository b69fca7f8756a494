package com.elvolor.common.interceptor;

import android.util.Log;

import com.elvolor.AppContext;
import com.elvolor.common.utils.NetWorkUtils;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {
    private static final String LOG_TAG = CacheControlInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 网络判断
        if (!NetWorkUtils.isNetworkAvailable(AppContext.instance)) {
            // 无网络时，从缓存中读取
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }

        String cacheControl = "";
        // Network state is read a second time here, so it can differ from the check above if it
        // changes in between.
        if (NetWorkUtils.isNetworkAvailable(AppContext.instance)) {
            int maxAge = 60 * 5; // 在线缓存在5分钟内可读取

            cacheControl = "public, max-age=" + maxAge;
        } else {
            int maxStale = 60 * 60 * 48; // 离线时缓存保存2天
            cacheControl = "public, only-if-cached, max-stale=" + maxStale;
            Log.d(LOG_TAG, "---offline--");
        }

        // With FORCE_CACHE and no usable cached entry, OkHttp returns a 504 response instead of
        // using the network.
        Response originalResponse = chain.proceed(request);

        return originalResponse.newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    }

}
