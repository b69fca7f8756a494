/*
 * Runs on the fragment's handler thread after CollectLoader has refilled the list. A non-empty
 * list is shown and its ids are sent for a server sync; an empty list swaps in the empty view.
 */
package com.brivotra;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CollectHandler extends Handler {

	final CollectFragment	owner;

	CollectHandler(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == CollectFragment.MSG_LOAD) {
			if (owner.collects != null && owner.collects.size() > 0) {
				owner.listView.setVisibility(View.VISIBLE);
				owner.emptyView.setVisibility(View.GONE);
				// 拼接所有收藏的 id, 以逗号分隔
				String ids = "";
				for (int i = 0; i < owner.collects.size(); i++) {
					if (i == 0) {
						ids += owner.collects.get(i).getId();
					} else {
						ids += "," + owner.collects.get(i).getId();
					}
				}
				owner.listView.stopRefresh(true);
				owner.fetchCollections(ids);
			} else {
				owner.emptyView.setVisibility(View.VISIBLE);
				owner.listView.setVisibility(View.GONE);
			}
		}
	}

}
