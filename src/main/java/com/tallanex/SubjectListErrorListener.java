/*
 * Handles a failed subject list request. It rolls back the page counter, ends the list's refresh
 * and load-more states, and swaps the loading view for the network error view.
 */
package com.tallanex;

import com.android.volley.VolleyError;

class SubjectListErrorListener implements com.android.volley.Response.ErrorListener {
	final SubjectListFragment owner;

	SubjectListErrorListener(SubjectListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (owner.page > 1) { // 加载更多失败，下次仍加载这一页
			owner.page--;
		}
		owner.listView.finishLoadMore();
		owner.listView.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		// Resets the timed-out state now that the request has ended.
		owner.networkMonitor.setTimedOut(false);
	}
}
