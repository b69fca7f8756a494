/*
 * Hosts a FeedFragment, supplied through createFragment, as this screen's content.
 */
package com.valtevo;

import android.support.v4.app.Fragment;

import com.evbevo.BaseActivity;

public class FeedActivity extends BaseActivity {

    @Override
    protected Fragment createFragment() {
        return new FeedFragment();
    }
}
