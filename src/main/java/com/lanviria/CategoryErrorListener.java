/*
 * Handles a failed category request for its fragment. It ends the pull refresh as unsuccessful,
 * swaps the loading view for the network error view and clears the timeout flag.
 */
package com.lanviria;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CategoryErrorListener implements Response.ErrorListener {
	
	final CategoryListFragment owner;

    CategoryErrorListener(CategoryListFragment categorylistfragment)
    {
        owner = categorylistfragment;
    }

    public void onErrorResponse(VolleyError verror)
    {
        owner.listView.stopRefresh(false);
        owner.setLoadingVisible(false);
        owner.setNetworkErrorVisible(true);
        owner.networkMonitor.setTimedOut(false);
    }
}
