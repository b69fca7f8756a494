/*
 * Connects the result list's refresh and load-more gestures to the activity's search. Refresh
 * restarts at page 1, load-more advances pageNo, and both re-run the current keyword.
 */
package com.elbeno;

import com.cyveza.LoadMoreStateListener;

/**
 * 分页监听
 */
class SearchPagingListener implements LoadMoreStateListener {
    final SearchActivity2 owner;

    SearchPagingListener(SearchActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.pageNo = 1;
        owner.requestSearch(owner.keyword);
    }

    @Override
    public void onLoadMore() {
        owner.pageNo = owner.pageNo + 1;
        owner.requestSearch(owner.keyword);
    }
}
