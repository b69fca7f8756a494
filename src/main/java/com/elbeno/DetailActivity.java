/*
 * Hands BaseActivity a new CartoonDetailFragment on each createFragment call.
 */
package com.elbeno;

import android.support.v4.app.Fragment;

import com.evbevo.BaseActivity;

public class DetailActivity extends BaseActivity {
	
	@Override
	protected Fragment createFragment() {
		return new CartoonDetailFragment();
	}
}
