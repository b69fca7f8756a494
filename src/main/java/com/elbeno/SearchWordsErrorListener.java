package com.elbeno;

class SearchWordsErrorListener
    implements com.a.a.x {

    final SearchActivity2 searchActivity;

    SearchWordsErrorListener(SearchActivity2 searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void a(com.a.a.ad error) {
        searchActivity.setLoadingVisible(false);
        searchActivity.setNetworkErrorVisible(true);
        searchActivity.networkMonitor.stop(false);
        // Message 2 clears loading, so "change" and word taps work again after a failure.
        searchActivity.searchHandler.sendEmptyMessage(2);
    }
}
