/*
 * Applies a search response to SearchActivity2. With code "200" and a non-zero sum, the results
 * replace comics and are shown. With sum "0", the returned index becomes searchFilter and the data
 * fills recommendComics instead. Any other outcome undoes the page advance and closes the list's
 * refresh and load-more states.
 */
package com.elbeno;

import com.jaltarel.SearchInfos;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

/**
 * 网络请求结果处理
 */
class SearchResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final SearchActivity2 owner;

    SearchResponseListener(SearchActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        SearchInfos searchInfos =
            JsonUtils.fromJson(SearchInfos.class, response.toString());
        if (searchInfos != null
            && searchInfos.getCode().equals("200")) {
            if (!searchInfos.getResult().getSum().equals("0")) {
                owner.searchFilter = "";
                owner.comics.clear();
                owner.comics.addAll(searchInfos
                    .getResult().getData());
                owner.showResults(true);

                // A short page ends paging: with pagesize 20, a page of 12 items shows the no-more
                // footer.
                if (searchInfos.getResult().getData() != null
                    && searchInfos.getResult().getData()
                        .size() < Integer
                        .valueOf(
                            searchInfos.getResult()
                                .getPagesize())) {
                    owner.resultListView.showNoMoreFooter();
                }
            } else {
                // showResults(false) switches to the recommendation view filled here.
                owner.searchFilter = searchInfos
                    .getResult().getIndex();
                owner.recommendComics.clear();
                owner.recommendComics.addAll(searchInfos
                    .getResult().getData());
                owner.showResults(false);
            }
        } else {
            owner.pageNo = owner.pageNo - 1;
            owner.resultListView.stopRefresh(false);
            owner.resultListView.finishLoadMore();
            owner.resultListView.showNoMoreFooter();
        }
        // This runs on every path, so no response leaves the loading view up.
        owner.setLoadingVisible(false);
        owner.networkMonitor.setTimedOut(false);
    }
}
