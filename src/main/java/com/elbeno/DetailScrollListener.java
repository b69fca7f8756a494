/*
 * Loads the next episode page each time scrolling settles with the last loaded episode visible, as
 * an alternative to pulling up.
 */
package com.elbeno;

import android.widget.AbsListView;

class DetailScrollListener implements
	AbsListView.OnScrollListener {
	final CartoonDetailFragment owner;

	DetailScrollListener(
		CartoonDetailFragment owner) {
		this.owner = owner;
	}

	/**
	 * Positions reported during movement are not used; only the settled state matters.
	 */
	@Override
	public void onScroll(
		AbsListView view,
		int firstVisibleItem,
		int visibleItemCount,
		int totalItemCount) {}

	@Override
	public void onScrollStateChanged(
		AbsListView view, int scrollState) {
		switch (scrollState) {
			// With 30 episodes loaded, the check passes when position 29 is the last visible one,
			// and page goes up by one before the load.
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// 滚动到最后一项时加载下一页
				if (this.owner.episodes != null
					&& this.owner.episodeGrid
						.getRefreshableView()
						.getLastVisiblePosition() == this.owner.episodes
						.size() - 1) {
					this.owner.page =
						this.owner.page + 1;
					this.owner.loadEpisodeList();
				}
				break;
			default:
				break;
		}
	}
}
