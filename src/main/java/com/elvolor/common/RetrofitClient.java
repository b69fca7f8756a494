/*
 * Provides one lazily created client whose OkHttp stack logs each call, rewrites cache headers and
 * keeps a disk cache, and builds the Retrofit ApiService on top of it. getInstance uses
 * double-checked locking on a volatile field, so the constructor runs at most once. The
 * constructor sets the static okHttpClient, so getApiService must be reached through getInstance
 * for createApiService to find it set.
 */
package com.elvolor.common;

import com.elvolor.AppContext;
import com.elvolor.common.interceptor.CacheControlInterceptor;
import com.elvolor.common.interceptor.LoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static OkHttpClient okHttpClient;
    private static ApiService apiService;
    private static volatile RetrofitClient instance;

    private RetrofitClient() {
        initOkHttpClient();
    }

    public static RetrofitClient getInstance() {
        if (instance == null){

            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private void initOkHttpClient() {
        //缓存目录
        File cacheDirectory = new File(AppContext.instance.getCacheDir(), "http");
        //设置缓存大小
        int desiredSize = 10 * 1024 * 1024;
        // 10 * 1024 * 1024 = 10,485,760 bytes, kept in an http folder under the app cache dir, so
        // AppContext.instance must already be set.
        Cache cache = new Cache(cacheDirectory, desiredSize);

        // Interceptors run in the order added, so LoggingInterceptor sees the request before
        // CacheControlInterceptor changes it and sees the response after its headers are
        // rewritten.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoggingInterceptor())
                .addInterceptor(new CacheControlInterceptor())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .cache(cache)
                .build();
    }

    private static ApiService createApiService() {

        apiService = new Retrofit.Builder()
                .baseUrl("http://api.comics.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(ApiService.class);

        return apiService;
    }

    /**
     * Each call builds a new Retrofit and ApiService and overwrites the static apiService field,
     * while all of them share one okHttpClient, cache and connection pool.
     */
    public ApiService getApiService() {

        return createApiService();
    }

}
