/*
 * Pull-down on the history list reruns the shared loader on a new thread. Load-more does nothing,
 * since the fragment disables it.
 */
package com.brivotra;

import com.cyveza.LoadMoreStateListener;

class WatchRefreshListener implements LoadMoreStateListener {

	final WatchHistoryFragment	owner;

	WatchRefreshListener(WatchHistoryFragment watchHistoryFragment) {
		owner = watchHistoryFragment;
	}

	@Override
	public void onRefresh() {
		new Thread(owner.loader).start();
	}

	@Override
	public void onLoadMore() {	}

}
