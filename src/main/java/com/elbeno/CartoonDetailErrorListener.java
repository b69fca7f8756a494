/*
 * On a failed detail request, swaps the loading view for the network error view and clears the
 * monitor's timed-out flag.
 */
package com.elbeno;

class CartoonDetailErrorListener implements com.android.volley.Response.ErrorListener {
	
	final CartoonDetailFragment detailFragment;
	
	CartoonDetailErrorListener(CartoonDetailFragment fragment) {
		detailFragment = fragment;
	}

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
		detailFragment.setLoadingVisible(false);
		detailFragment.setNetworkErrorVisible(true);
		detailFragment.networkMonitor.setTimedOut(false);
    }
}
