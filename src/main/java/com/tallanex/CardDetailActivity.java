/*
 * Activity that hosts a CardDetailFragment, which it hands to BaseActivity through createFragment.
 */
package com.tallanex;

import android.support.v4.app.Fragment;

import com.evbevo.BaseActivity;

/**
 * 专题定义 继承 BaseActivity基类
 *
 */
public class CardDetailActivity extends BaseActivity {
	
	@Override
	protected Fragment createFragment() {
		return new CardDetailFragment();
	}

}
