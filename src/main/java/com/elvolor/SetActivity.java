/*
 * Overrides BaseActivity's createFragment hook to return a fresh SettingFragment on every call.
 */
package com.elvolor;

import android.support.v4.app.Fragment;

import com.evbevo.BaseActivity;
import com.valtevo.SettingFragment;

/**
 * 设置页：承载 SettingFragment
 */
public class SetActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new SettingFragment();
    }
}
