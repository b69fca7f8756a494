package com.elbeno;

import com.jaltarel.SearchWordInfos;
import com.xmyj_4399.devtool.utils.JsonUtils;

import org.json.JSONObject;

class SearchWordsResponseListener
    implements com.android.volley.Response.Listener<JSONObject> {

    final SearchFragment searchActivity;

    SearchWordsResponseListener(SearchFragment searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        SearchWordInfos searchwordinfos = JsonUtils.parser.parse(SearchWordInfos.class, jsonobject.toString());
        // The list is replaced only on code "200". Otherwise the old words stay, and message 1
        // still replays the flip on them.
        if (searchwordinfos != null && searchwordinfos.getCode().equals("200")) {
            searchActivity.recommendWords.clear();
            searchActivity.recommendWords.addAll(searchwordinfos.getResult());
        }
        searchActivity.setLoadingVisible(false);
        searchActivity.networkMonitor.setTimedOut(false);
        searchActivity.searchHandler.sendEmptyMessage(1);
    }
}
