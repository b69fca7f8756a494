/*
 * On a failed comic request, calls stopRefresh(false) on the comic list, hides the loading view,
 * shows the network error view and clears the monitor's timeout flag.
 */
package com.tallanex;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ComicErrorListener implements Response.ErrorListener {

	final HomeFragment owner;
	
	ComicErrorListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		owner.comicList.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		owner.networkMonitor.setTimedOut(false);
	}

}
