/*
 * Pages the detail fragment's episode grid on pull gestures. It shares the fragment's page counter
 * with loadEpisodeList.
 */
package com.elbeno;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

/**
 * 下拉加载监听
 */
class DetailRefreshListener implements
	OnRefreshListener2<GridView> {
	final CartoonDetailFragment owner;

	DetailRefreshListener(
		CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPullDownToRefresh(
		PullToRefreshBase<GridView> refreshView) {
		// Pull-down starts over at page 1 and turns both pull directions back on, because
		// PlayNumsResponseListener narrows the grid to pull-from-start once the last page is
		// reached.
		this.owner.episodeGrid.setMode(Mode.BOTH);
		this.owner.page = 1;
		this.owner.loadEpisodeList();
	}

	@Override
	public void onPullUpToRefresh(
		PullToRefreshBase<GridView> refreshView) {
		// The page is advanced before the load so that loadEpisodeList requests the new page;
		// PlayNumsResponseListener steps it back if the response is unusable.
		this.owner.page = this.owner.page + 1;
		this.owner.loadEpisodeList();
	}
}
