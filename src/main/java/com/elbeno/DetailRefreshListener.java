package com.elbeno;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.f;
import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.o;

/**
 * 下拉加载监听
 */
class DetailRefreshListener implements
	o<GridView> {
	final CartoonDetailFragment owner;

	DetailRefreshListener(
		CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(
		f<GridView> refreshView) {
		this.owner.episodeGrid.setMode(k.BOTH);
		this.owner.page = 1;
		this.owner.loadEpisodeList();
	}

	@Override
	public void b(
		f<GridView> refreshView) {
		this.owner.page = this.owner.page + 1;
		this.owner.loadEpisodeList();
	}
}
