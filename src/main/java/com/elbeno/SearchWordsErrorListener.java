/*
 * Failure path of requestRecommendWords: hides the loading view, shows the network error view,
 * clears the timeout flag and sends MSG_CLEAR_LOADING so the change button and word cells respond
 * again.
 */
package com.elbeno;

class SearchWordsErrorListener
    implements com.android.volley.Response.ErrorListener {

    final SearchActivity2 fragment;

    SearchWordsErrorListener(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.setLoadingVisible(false);
        fragment.setNetworkErrorVisible(true);
        fragment.networkMonitor.setTimedOut(false);
        fragment.searchHandler.sendEmptyMessage(SearchActivity2.MSG_CLEAR_LOADING);
    }
}
