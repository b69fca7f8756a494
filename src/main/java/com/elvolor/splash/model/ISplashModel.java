package com.elvolor.splash.model;

public interface ISplashModel {
    void loadAdImage(String img, SplashModel.OnLoadAdImgListener listener);
    void loadAd(String code, SplashModel.OnLoadAdListener listener);
}
