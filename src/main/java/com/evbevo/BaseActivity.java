/*
 * Base for activities that each host one fragment: onCreate applies the saved theme and a tinted
 * translucent status bar, inflates activity_main and adds the subclass's createFragment() into
 * fragmentContainer. A restore flag in AppPreferences links onRestoreInstanceState to onResume, so
 * an activity rebuilt from saved state finishes itself on its next resume.
 */
package com.evbevo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * 每个Activity里面都只加载了一个 Fragment
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置状态栏背景
        if (Build.VERSION.SDK_INT >= 19 &&
                !this.getClass().getSimpleName().equals("VideoActivity")) {
            // The theme is a style resource id kept under "theme" in the cons preferences, with
            // R.style.AppTheme used when none is stored.
            SharedPreferences preferences = getSharedPreferences("cons", Context.MODE_PRIVATE);
            setTheme(preferences.getInt("theme", R.style.AppTheme));
            setTranslucentStatus(true);
            StatusBarHelper statusBarHelper = new StatusBarHelper(this);
            statusBarHelper.setStatusBarTinted(true);
            statusBarHelper.setStatusBarResource(R.color.status_bar);
        }

        View root = View.inflate(this, R.layout.activity_main, null);
        setContentView(root);

        // 添加 Fragment
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragmentContainer, createFragment())
                .commit();

        PushAgent.getInstance(this).onAppStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs only when saved state exists, after onStart and before onResume, so the flag
        // is already set when onResume reads it.
        AppPreferences.getInstance(this).setAppRestore("1");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent bit and AND with its complement clears only that bit,
            // so other window flags are untouched.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    // 该方法由子类实现，即创建自己的 Fragment
    protected abstract Fragment createFragment();

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset to "0" before finish(), so the next resume of any activity does not
        // close it as well.
        if (AppPreferences.getInstance(this).getAppRestore()
                .equals("1")) {
            AppPreferences.getInstance(this).setAppRestore("0");
            finish();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
