/*
 * Maps taps on the three detail tab headers to pages 0, 1 and 2 of the fragment's ViewPager,
 * logging one analytics event per tab.
 */
package com.elbeno;

import android.view.View;

/**
 * 详情页标题响应事件
 */
class DetailTabClickListener implements
	View.OnClickListener {
	final CartoonDetailFragment owner;

	DetailTabClickListener(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through and does nothing.
		switch (v.getId()) {
			case R.id.detail_tab_play_nums:
				com.umeng.analytics.MobclickAgent.onEvent(
					this.owner
						.getActivity(),
					"play_ju_ji");
				// The second argument asks for an animated switch instead of a jump to the page.
				this.owner.viewPager.setCurrentItem(0,
					true);
				break;
			case R.id.detail_tab_intro:
				com.umeng.analytics.MobclickAgent.onEvent(
					this.owner
						.getActivity(),
					"play_jian_jie");
				this.owner.viewPager.setCurrentItem(1,
					true);
				break;
			case R.id.detail_tab_reviews:
				com.umeng.analytics.MobclickAgent.onEvent(
					this.owner
						.getActivity(),
					"play_ping_lun");
				this.owner.viewPager.setCurrentItem(2,
					true);
				break;
		}
	}
}
