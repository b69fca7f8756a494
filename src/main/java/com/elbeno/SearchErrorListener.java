/*
 * On a failed search request, it stops the result list's refresh, swaps the loading view for the
 * network-error view and clears the network monitor's timeout.
 */
package com.elbeno;

/**
 * 网络请求错误
 */
class SearchErrorListener implements com.android.volley.Response.ErrorListener {
    final SearchActivity2 owner;

    SearchErrorListener(SearchActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        owner.resultListView.stopRefresh(false);
        owner.setLoadingVisible(false);
        owner.setNetworkErrorVisible(true);
        owner.networkMonitor.setTimedOut(false);
    }

}
