package com.brivotra;

import com.jaltarel.Watch;

import java.util.List;

/**
 * A null or empty query leaves the list unchanged. The handler is still signalled so the loading
 * view goes away.
 */
class WatchHistoryLoader implements Runnable {

	final WatchHistoryFragment	owner;

	WatchHistoryLoader(WatchHistoryFragment watchHistoryFragment) {
		owner = watchHistoryFragment;
	}

	@Override
	public void run() {
		List<Watch> watchs = Watch.query(owner.getActivity(), "");
		if (watchs != null && watchs.size() > 0) {
			owner.watches.clear();
			owner.watches.addAll(watchs);
		}
		owner.handler.sendEmptyMessage(1);
	}

}
