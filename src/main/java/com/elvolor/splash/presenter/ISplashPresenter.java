/*
 * Declares the two presenter requests: ad data, chosen by an action key, and the ad image, chosen
 * by its URL.
 */
package com.elvolor.splash.presenter;

/**
 * 描述:Splash p
 */

public interface ISplashPresenter {
     void loadAd(String act);
    void loadAdImage(String url);
}
