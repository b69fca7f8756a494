package com.brivotra;

import com.jaltarel.Watch;

import java.util.List;

/**
 * A null or empty query leaves the list unchanged. The list is refilled on the handler's thread,
 * where the adapter reads it. The handler is still signalled so the loading view goes away.
 */
class WatchHistoryLoader implements Runnable {

	final WatchHistoryFragment	owner;

	WatchHistoryLoader(WatchHistoryFragment watchHistoryFragment) {
		owner = watchHistoryFragment;
	}

	@Override
	public void run() {
		final List<Watch> watchs = Watch.query(owner.getActivity(), "");
		owner.handler.post(new Runnable() {
			@Override
			public void run() {
				if (watchs != null && watchs.size() > 0) {
					owner.watches.clear();
					owner.watches.addAll(watchs);
					owner.adapter.notifyDataSetChanged();
				}
				owner.handler.sendEmptyMessage(WatchHistoryFragment.MSG_LOAD);
			}
		});
	}

}
