/*
 * Maps pull-to-refresh to page 1 and load-more to the next page, then asks the fragment to load
 * that page.
 */
package com.tallanex;

import com.cyveza.LoadMoreStateListener;

class CardDetailRefreshListener implements LoadMoreStateListener {

	final CardDetailFragment owner;

	CardDetailRefreshListener(CardDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		owner.page = 1;
		owner.loadData();
	}

	@Override
	public void onLoadMore() {
		owner.page++;
		owner.loadData();
	}

}
