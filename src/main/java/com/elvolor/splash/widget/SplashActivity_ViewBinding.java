/*
 * Binds SplashActivity's three views by id and sends taps on the ad image and the skip text to its
 * onClick, in the ButterKnife Unbinder pattern. The constructor fills the target's package-visible
 * fields. unbind clears those fields and both click listeners, and can run only once.
 */
package com.elvolor.splash.widget;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvolor.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder{
    protected T target;
    private View adView;
    private View passView;

    @UiThread
    public SplashActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mStartPageView = Utils.findRequiredView(source, R.id.default_start_page, "field 'mStartPageView'");
        // The failure message names both the field and the method, because this one view backs
        // mIvAd and the click binding.
        View view = Utils.findRequiredView(source, R.id.iv_ad, "field 'mIvAd' and method 'onClick'");
        target.mIvAd = Utils.castView(view, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
        adView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_splash_home_pass, "field 'mTvPass' and method 'onClick'");
        target.mTvPass = Utils.castView(view, R.id.btn_splash_home_pass, "field 'mTvPass'", TextView.class);
        passView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mStartPageView = null;
        target.mIvAd = null;
        target.mTvPass = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        adView.setOnClickListener(null);
        adView = null;
        passView.setOnClickListener(null);
        passView = null;

        this.target = null;
    }
}
