/*
 * Declares the two splash loads, each reporting back through a SplashModel listener.
 */
package com.elvolor.splash.model;

public interface ISplashModel {
    void loadAdImage(String img, SplashModel.OnLoadAdImgListener listener);
    void loadAd(String act, SplashModel.OnLoadAdListener listener);
}
