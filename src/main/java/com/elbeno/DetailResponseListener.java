/*
 * Handles a failed Volley request for a ComicListFragment: it stops the list refresh, hides
 * loading, shows the error page and resets the fragment's timeout flag.
 */
package com.elbeno;

class DetailResponseListener implements com.android.volley.Response.ErrorListener {

	final ComicListFragment fragment;
	
	DetailResponseListener(ComicListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		this.fragment.listView.stopRefresh(false);
		this.fragment.setLoadingVisible(false);
		/* Shows error page */
		this.fragment.setNetworkErrorVisible(true);
		this.fragment.networkMonitor.setTimedOut(false);
	}
}
