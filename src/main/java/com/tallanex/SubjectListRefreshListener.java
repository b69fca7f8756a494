/*
 * Maps pull-to-refresh to page 1 and load-more to the next page, then asks the subject list
 * fragment to load it.
 */
package com.tallanex;

import com.cyveza.LoadMoreStateListener;

class SubjectListRefreshListener implements LoadMoreStateListener {
	final SubjectListFragment owner;

	SubjectListRefreshListener(SubjectListFragment owner) {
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
