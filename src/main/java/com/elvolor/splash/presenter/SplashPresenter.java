/*
 * Connects the splash view to SplashModel. loadAd and loadAdImage pass each request to the model
 * with this presenter as the listener. The success callbacks hand the entity or bitmap to the
 * view. Failures are only logged, so the view gets no call and keeps whatever it already had.
 */
package com.elvolor.splash.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.elvolor.bean.SplashEntity;
import com.elvolor.splash.model.ISplashModel;
import com.elvolor.splash.model.SplashModel;
import com.elvolor.splash.view.ISplashView;

public class SplashPresenter implements SplashModel.OnLoadAdImgListener,
        SplashModel.OnLoadAdListener,ISplashPresenter {
    private static final String TAG = SplashPresenter.class.getSimpleName();
    private ISplashView view;
    private ISplashModel model;

    public SplashPresenter(ISplashView view) {
        this.view = view;
        model = new SplashModel();
    }

    /**
     * 广告图片
     *
     * @param bitmap
     */
    @Override
    public void onSuccess(Bitmap bitmap) {
        // Both listener interfaces name their callback onSuccess, so Java picks the image or the
        // entity version by the parameter type (Bitmap or SplashEntity).
        Log.i(TAG, "onLoadAdImgSuccess: bitmap=" + bitmap);
        view.showAdImage(bitmap);
    }

    @Override
    public void onLoadAdImgFailure(Throwable t) {
        Log.i(TAG, "onLoadAdImgFailure: throwable=" + t);
    }
    @Override
    public void loadAdImage(String url) {
        // The presenter passes itself as OnLoadAdImgListener, so the result comes back through
        // onSuccess(Bitmap) or onLoadAdImgFailure.
        model.loadAdImage(url, this);
    }

    /**
     * 网路获取广告内实体数据
     * @param entity
     */
    @Override
    public void onSuccess(SplashEntity entity) {
        Log.i(TAG, "onLoadAdSuccess: entity=" + entity);
        view.showAd(entity);
    }
    @Override
    public void loadAd(String act) {
        model.loadAd(act, this);
    }
    @Override
    public void onFailure(Throwable t) {
        Log.i(TAG, "onLoadAdFailure: throwable=" + t);
    }


}
