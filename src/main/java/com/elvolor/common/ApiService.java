/*
 * Declares the HTTP calls that Retrofit turns into RxJava Observables. Three are GET requests to
 * one service script, told apart only by the act query value. Two are GETs to any absolute URL
 * passed in, and only downloadStream is marked streaming.
 */
package com.elvolor.common;

import com.elvolor.bean.ResponseEntity;
import com.elvolor.bean.SplashEntity;
import com.elvolor.bean.TitleEntity;
import com.elvolor.bean.VersionInfoEntity;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Retrofit2 api service
 */
public interface ApiService {

    @GET("android/and_service.php")
    Observable<ResponseEntity<VersionInfoEntity>> getVersionInfo(
            @Query("act") String act);

    @GET("android/and_service.php")
    Observable<ResponseEntity<TitleEntity>> getTitles(
            @Query("act") String act);

    @GET
    @Streaming
    Observable<ResponseBody> downloadStream(@Url String url);

    @GET("android/and_service.php")
    Observable<ResponseEntity<SplashEntity>> getSplash(@Query("act") String act);

    @GET
    Observable<ResponseBody> download(@Url String url);
}
