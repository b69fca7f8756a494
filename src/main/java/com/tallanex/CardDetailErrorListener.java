package com.tallanex;

import com.android.volley.VolleyError;

class CardDetailErrorListener implements com.android.volley.Response.ErrorListener {
	final CardDetailFragment owner;

	CardDetailErrorListener(CardDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.listView.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		owner.networkMonitor.setTimedOut(false);
	}
}
