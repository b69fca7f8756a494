package com.elbeno;

class ComicListErrorListener implements com.android.volley.Response.ErrorListener {

	final ComicListFragment detail;
	
	ComicListErrorListener(ComicListFragment detail) {
		this.detail = detail;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		this.detail.listView.stopRefresh(false);
		this.detail.setLoadingVisible(false);
		/* Shows error page */
		this.detail.setNetworkErrorVisible(true);
		this.detail.networkMonitor.setTimedOut(false);
	}
}
