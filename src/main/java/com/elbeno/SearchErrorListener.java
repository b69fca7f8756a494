package com.elbeno;

/**
 * 网络请求错误
 */
class SearchErrorListener implements com.a.a.x {
    final SearchActivity2 owner;

    SearchErrorListener(SearchActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.ad error) {
        owner.resultListView.a(false);
        owner.setLoadingVisible(false);
        owner.setNetworkErrorVisible(true);
        owner.networkMonitor.a(false);
    }

}
