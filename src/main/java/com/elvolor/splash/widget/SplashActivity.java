/*
 * Shows a default start page for two seconds while the presenter fetches the ad data and then its
 * image. After that it either shows the ad with a skip countdown or goes straight to HomeActivity.
 * The loading is chained: showAd stores the entity and requests the image, and showAdImage stores
 * the bitmap. The delayed runnable reads adBitmap only once, so an image that arrives after two
 * seconds is never shown. The jumped flag, countDownTimer and handler are shared by the click
 * handler, the timer callbacks and onDestroy.
 */
package com.elvolor.splash.widget;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.message.PushAgent;
import com.elvolor.HomeActivity;
import com.elvolor.R;
import com.elvolor.bean.SplashEntity;
import com.elvolor.common.utils.ConversionUtils;
import com.elvolor.splash.presenter.ISplashPresenter;
import com.elvolor.splash.presenter.SplashPresenter;
import com.elvolor.splash.view.ISplashView;

/**
 * 描述: 功能基本命中所有进入页的跳转
 * 1.进入2s 默认状态
 * 2.判断是否接受有效广告数据，有的话进入广告图片
 * 3.进入图片的同时，广告计时开始，点击计时结束进入
 * 4.点击广告图片进入对应网站
 */

public class SplashActivity extends FragmentActivity implements ISplashView {
    private static final String TAG = SplashActivity.class.getSimpleName();

    private ISplashPresenter presenter;

    @BindView(R.id.default_start_page)
    View mStartPageView;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    @BindView(R.id.btn_splash_home_pass)
    TextView mTvPass;

    private Bitmap adBitmap;
    private SplashEntity adEntity;
    private CountDownTimer countDownTimer;
    /**
     * Built during field initialisation on the UI thread, so posted runnables run on the main
     * looper and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * 点击跳过按钮，广告结束时判断
     */
    private boolean jumped = false;

    private void initPresenter() {
        presenter = new SplashPresenter(this);
        // Results come back through showAd and then showAdImage.
        presenter.loadAd("ad");
    }

    @Override
    public void showAdImage(Bitmap bitmap) {
        this.adBitmap = bitmap;
    }

    @Override
    public void showAd(SplashEntity entity) {
        this.adEntity = entity;
        // The image request starts only after adEntity is set, so a stored bitmap always has a
        // stored entity behind it.
        presenter.loadAdImage(adEntity.getPic());
    }


    @OnClick({R.id.iv_ad, R.id.btn_splash_home_pass})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ad:
                // Setting jumped before cancelling keeps onFinish from launching HomeActivity a
                // second time if it still runs.
                jumped = true;
                countDownTimer.cancel();
                finish();
                // Without an entity, a tap on the ad opens the same default page as the skip
                // button and the timer.
                if(adEntity != null){
                    HomeActivity.launch(SplashActivity.this,adEntity.getUrl());
                }else{
                    HomeActivity.launch(SplashActivity.this, "http://m.comics.example/");
                }
                break;
            case R.id.btn_splash_home_pass:
                jumped = true;
                countDownTimer.cancel();
                finish();
                //这里的逻辑有点混乱
                HomeActivity.launch(SplashActivity.this, "http://m.comics.example/");
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        /**
         * 统计应用启动数据
         * 注意：在UI线程调用
         */
        PushAgent.getInstance(this).onAppStart();
        /** 绑定lib*/
        ButterKnife.bind(this);
        // The fetch starts before the two-second delay, so the network work overlaps the default
        // page.
        initPresenter();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //广告图片获取
                if (adBitmap != null) {
                    mStartPageView.setVisibility(View.GONE);
                    mIvAd.setVisibility(View.VISIBLE);
                    mIvAd.setImageBitmap(adBitmap);
                    mTvPass.setVisibility(View.VISIBLE);

                    // Example: a time of "3" gives 3000 ms. A missing or empty value keeps 5000,
                    // and a result of zero or less, such as from "0", is reset to 5000 below.
                    int time = 5000;
                    //倒计时时间：表示广告停留
                    // 计算时间
                    if (adEntity != null && !TextUtils.isEmpty(adEntity.getTime())) {
                        time = ConversionUtils.toInt(adEntity.getTime()) * 1000;
                    }
                    // 默认五秒
                    if (time <= 0) time = 5000;
                    // 倒计时
                    countDownTimer = new CountDownTimer(time, 1000) { //最后一个参数表示递减频率
                        @Override
                        public void onFinish() { //倒计时结束后调用此方法
                            if(!jumped){
                                finish();
                                HomeActivity.launch(SplashActivity.this, "http://m.comics.example/");
                            }

                        }

                        @Override
                        public void onTick(long millisUntilFinished) { //递减调用此方法
                            // Integer division truncates, so 4999 ms remaining shows 4.
                            mTvPass.setText("跳过" + millisUntilFinished / 1000);//更新布局控制倒计时的显示
                        }
                    }.start();//启动倒计时
                } else {
                    // No bitmap had arrived by the two-second mark, so the ad is skipped entirely.
                    finish();
                    HomeActivity.launch(SplashActivity.this, "http://m.comics.example/");
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // 离开时取消未到的跳转和倒计时
        handler.removeCallbacksAndMessages(null);
        // The timer is only created when an ad bitmap was shown, so it may still be null here.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

}
