/*
 * Moves the ViewPager to the page of the clicked tab button with a smooth scroll and logs an
 * analytics event. On the first visit to the second or third page, it asks that page's list to
 * check its refresh trigger, then clears the owner's flag so later clicks skip it.
 */
package com.tallanex;

import android.view.View;
import android.view.View.OnClickListener;

import com.cyveza.PullRefreshListView;

class TabClickListener implements OnClickListener {
	
	final MainIndexFragment owner;
	
	TabClickListener(MainIndexFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rbtn_tab_index_home:
			owner.pager.setCurrentItem(0, true);
			com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "shou_antui_jian");
			break;
		case R.id.rbtn_tab_index_follow:
			owner.pager.setCurrentItem(1, true);
			// The flag is shared with TabPageChangeListener, so whichever runs first for this page
			// triggers the refresh and the other skips it.
			if (owner.firstTabLoaded) {
				((PullRefreshListView) owner
						.findContentView(R.id.week_list)).checkRefreshTrigger();
				owner.firstTabLoaded = false;
			}
			com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "shou_anzhui_fan");
			break;
		case R.id.rbtn_tab_index_subject:
			owner.pager.setCurrentItem(2, true);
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
