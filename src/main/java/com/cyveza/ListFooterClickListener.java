/*
 * Clicking the list footer starts loading more items through the list's startLoadMore.
 */
package com.cyveza;

import android.view.View;

class ListFooterClickListener implements View.OnClickListener {
	final PullRefreshListView list;
	ListFooterClickListener(PullRefreshListView list){
		this.list = list;
	}
	@Override
	public void onClick(View v) {
		list.startLoadMore();
	}

}
