/*
 * Handles the loader's message by showing the list or the empty view by list size, then ends any
 * pull refresh. The loading view is hidden after each message, whatever its code.
 */
package com.brivotra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class WatchHistoryHandler extends Handler {

	final WatchHistoryFragment	owner;

	WatchHistoryHandler(WatchHistoryFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == WatchHistoryFragment.MSG_LOAD) {
			if (owner.watches != null && owner.watches.size() > 0) {
				owner.setLoadingVisible(false);
				owner.listView.setVisibility(View.VISIBLE);
				owner.emptyView.setVisibility(View.GONE);
				owner.adapter.notifyDataSetChanged();
			} else {
				owner.emptyView.setVisibility(View.VISIBLE);
				owner.listView.setVisibility(View.GONE);
			}
			owner.listView.stopRefresh(true);
		}
		owner.setLoadingVisible(false);
	}

}
