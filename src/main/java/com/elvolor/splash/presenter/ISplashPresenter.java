package com.elvolor.splash.presenter;

/**
 * 描述:Splash p
 */

public interface ISplashPresenter {
     void loadAd(String ablum);
    void loadAdImage(String url);
}
