/*
 * Keeps the radio buttons in step with swiped pages. The selected position checks the matching
 * button and logs the same event as a tab click. Positions 1 and 2 also fire the first-visit list
 * refresh, guarded by the owner's shared flags. The scroll callbacks are left empty.
 */
package com.tallanex;

import android.support.v4.view.ViewPager;

import com.cyveza.PullRefreshListView;

// 当ViewPager中页面的状态发生改变时调用
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	
	final MainIndexFragment owner;
	
	TabPageChangeListener(MainIndexFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	// 切换界面时，改变频道按钮选中状态
	@Override
	public void onPageSelected(int position) {
		// Only positions 0 to 2 are handled, matching the three fragments MainIndexFragment adds,
		// and any other position does nothing.
		switch (position) {
		case 0:
			owner.tabGroup.check(R.id.rbtn_tab_index_home);
			com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "shou_antui_jian");
			break;
		case 1:
			owner.tabGroup.check(R.id.rbtn_tab_index_follow);
			if (owner.firstTabLoaded) {
				((PullRefreshListView) owner
						.findContentView(R.id.week_list)).checkRefreshTrigger();
				owner.firstTabLoaded = false;
			}
			com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "shou_anzhui_fan");
			break;
		case 2:
			owner.tabGroup.check(R.id.rbtn_tab_index_subject);
			if (owner.secondTabLoaded) {
				((PullRefreshListView) owner
						.findContentView(R.id.subject_list)).checkRefreshTrigger();
				owner.secondTabLoaded = false;
			}
			com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "shou_anpian_dan");
			break;
		}
	}
	
}
