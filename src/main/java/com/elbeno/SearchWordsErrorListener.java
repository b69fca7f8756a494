package com.elbeno;

class SearchWordsErrorListener
    implements com.android.volley.Response.ErrorListener {

    final SearchFragment searchActivity;

    SearchWordsErrorListener(SearchFragment searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        searchActivity.setLoadingVisible(false);
        searchActivity.setNetworkErrorVisible(true);
        searchActivity.networkMonitor.setTimedOut(false);
        // Message 2 clears loading, so "change" and word taps work again after a failure.
        searchActivity.searchHandler.sendEmptyMessage(2);
    }
}
