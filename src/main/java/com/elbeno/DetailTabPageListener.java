/*
 * Keeps the detail page's tab group and footer bar in step with the ViewPager page the user lands
 * on, which is the reverse of DetailTabClickListener. Pages 0, 1 and 2 match the play-episodes,
 * intro and reviews tabs, and each selection logs its analytics event.
 */
package com.elbeno;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Tab页响应事件
 */
class DetailTabPageListener implements ViewPager.OnPageChangeListener {
	final CartoonDetailFragment owner;

	DetailTabPageListener(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	/**
	 * Only the final page selection is used; scroll state and offsets are ignored.
	 */
	@Override
	public void onPageScrollStateChanged(int state) {}

	@Override
	public void onPageScrolled(int position,
		float positionOffset, int positionOffsetPixels) {}

	@Override
	public void onPageSelected(int pageIndex) {
		switch (pageIndex) {
			case 0:
				com.umeng.analytics.MobclickAgent.onEvent(
					this.owner
						.getActivity(),
					"play_ju_ji");
				// Checking the radio-style group marks this tab as the selected one.
				this.owner.tabGroup
					.check(R.id.detail_tab_play_nums);
				this.owner.footerBar
					.setVisibility(View.VISIBLE);
				break;
			case 1:
				com.umeng.analytics.MobclickAgent.onEvent(
					this.owner
						.getActivity(),
					"play_jian_jie");
				this.owner.tabGroup
					.check(R.id.detail_tab_intro);
				this.owner.footerBar
					.setVisibility(View.VISIBLE);
				break;
			case 2:
				com.umeng.analytics.MobclickAgent.onEvent(
					this.owner
						.getActivity(),
					"play_ping_lun");
				this.owner.tabGroup
					.check(R.id.detail_tab_reviews);
				// The footer is hidden only on the reviews page, and the other two pages show it
				// again.
				this.owner.footerBar
					.setVisibility(View.GONE);
				break;
		}
	}
}
