/*
 * Hosts the category detail screen by handing the base activity a new CategoryTabFragment from
 * createFragment.
 */
package com.lanviria;

import android.support.v4.app.Fragment;

import com.evbevo.BaseActivity;

/** 
 * @ClassName: CategoryDetailActivity 
 * @Description: 分类详情
 */
public class CategoryDetailActivity extends BaseActivity {
	@Override
	protected Fragment createFragment() {
		return new CategoryTabFragment();
	}

}
