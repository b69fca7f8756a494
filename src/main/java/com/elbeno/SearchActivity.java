/*
 * Supplies a new SearchActivity2 fragment to BaseActivity through createFragment.
 */
package com.elbeno;

import android.support.v4.app.Fragment;

import com.evbevo.BaseActivity;

public class SearchActivity extends BaseActivity {
	
	@Override
	protected Fragment createFragment() {
		return new SearchActivity2();
	}
}
