/*
 * Pull-down reloads the collections from storage on a new thread. Load-more only zeroes the shared
 * selection count.
 */
package com.brivotra;

import com.cyveza.LoadMoreStateListener;

class CollectRefreshListener implements LoadMoreStateListener {

	final CollectFragment	owner;

	CollectRefreshListener(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onRefresh() {
		new Thread(owner.loader).start();
	}

	@Override
	public void onLoadMore() {
		CollectFragment.selectedCount = 0;
	}

}
