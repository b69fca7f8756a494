/*
 * Receives the ad entity and then the decoded ad bitmap, as the presenter loads each one.
 */
package com.elvolor.splash.view;

import android.graphics.Bitmap;

import com.elvolor.bean.SplashEntity;

/**
 * 描述:Splash V
 */

public interface ISplashView {
    void showAdImage(Bitmap bitmap);
    void showAd(SplashEntity entity);
}
