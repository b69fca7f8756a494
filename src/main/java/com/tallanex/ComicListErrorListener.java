/*
 * On a failed chase-list request, CartoonTraceFragment's list gets stopRefresh(false), loading is
 * hidden, the network error view is shown and the monitor's timeout flag is cleared.
 */
package com.tallanex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ComicListErrorListener implements Response.ErrorListener {
	
	final CartoonTraceFragment owner;
	
	ComicListErrorListener(CartoonTraceFragment owner){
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
