package com.elbeno;

import android.support.v4.view.dn;
import android.view.View;

/**
 * Tab页响应事件
 */
class DetailTabPageListener implements dn {
	final CartoonDetailFragment owner;

	DetailTabPageListener(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void b(int state) {}

	@Override
	public void a(int position,
		float positionOffset, int positionOffsetPixels) {}

	@Override
	public void a(int pageIndex) {
		switch (pageIndex) {
			case 0:
				com.umeng.a.g.b(
					this.owner
						.q(),
					"play_ju_ji");
				this.owner.tabGroup
					.check(R.id.detail_tab_play_nums);
				this.owner.footerBar
					.setVisibility(View.VISIBLE);
				break;
			case 1:
				com.umeng.a.g.b(
					this.owner
						.q(),
					"play_jian_jie");
				this.owner.tabGroup
					.check(R.id.detail_tab_intro);
				this.owner.footerBar
					.setVisibility(View.VISIBLE);
				break;
			case 2:
				com.umeng.a.g.b(
					this.owner
						.q(),
					"play_ping_lun");
				this.owner.tabGroup
					.check(R.id.detail_tab_reviews);
				this.owner.footerBar
					.setVisibility(View.GONE);
				break;
		}
	}
}
