/*
 * Loads the splash ad data and its image through the shared RetrofitClient. Both the request and
 * its callbacks run on RxJava's io scheduler, so listeners are called off the main thread and must
 * post any UI work back. Results reach the caller only through the listener passed to each method.
 */
package com.elvolor.splash.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.elvolor.bean.ResponseEntity;
import com.elvolor.bean.SplashEntity;
import com.elvolor.common.RetrofitClient;

import okhttp3.ResponseBody;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SplashModel implements ISplashModel {
    @Override
    public void loadAdImage(String img, final OnLoadAdImgListener listener) {
        RetrofitClient.getInstance().getApiService()
                .download(img)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody responseBody) {
                        // decodeStream returns null when the bytes are not a decodable image, and
                        // that null still goes to onSuccess; the body is read on the io thread.
                        Bitmap bitmap = BitmapFactory.decodeStream(responseBody.byteStream());
                        listener.onSuccess(bitmap);
                    }}, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors arrive here, and RxJava's subscriber wrapper also routes
                        // here any exception thrown inside the success callback.
                        listener.onLoadAdImgFailure(throwable);
                    }
                });
    }

    @Override
    public void loadAd(String act, final OnLoadAdListener listener) {
        RetrofitClient.getInstance().getApiService()
                .getSplash(act)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<ResponseEntity<SplashEntity>>() {
                    @Override
                    public void call(ResponseEntity<SplashEntity> splashEntityResponseEntity) {
                        // Only code 200 counts as success; a null listener silently drops the
                        // result.
                        if(splashEntityResponseEntity.getCode() == 200 && listener != null){
                            listener.onSuccess(splashEntityResponseEntity.getResult());
                        }else if(listener != null){
                            // Any other code becomes an exception that carries it; for example,
                            // 404 gives the message "code 404".
                            listener.onFailure(new IllegalStateException("code " + splashEntityResponseEntity.getCode()));
                        }
                    }}, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures, such as network errors or JSON that Gson cannot
                        // convert, are delivered here.
                        listener.onFailure(throwable);
                    }
                });
    }

    public interface OnLoadAdListener {
        void onSuccess(SplashEntity entity);
        void onFailure(Throwable throwable);
    }

    public interface OnLoadAdImgListener {
        void onSuccess(Bitmap bitmap);
        void onLoadAdImgFailure(Throwable throwable);
    }

}
