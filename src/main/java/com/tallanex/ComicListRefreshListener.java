/*
 * Pull-to-refresh on the CartoonTraceFragment list reloads its data through loadData, and
 * load-more does nothing.
 */
package com.tallanex;

import com.cyveza.LoadMoreStateListener;

class ComicListRefreshListener implements LoadMoreStateListener {
	
	final CartoonTraceFragment owner;
	
	ComicListRefreshListener(CartoonTraceFragment owner){
		this.owner = owner;
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefresh() {
		owner.loadData();
	}
	
}
