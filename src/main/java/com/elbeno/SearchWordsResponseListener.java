/*
 * Success path of requestRecommendWords: parses the reply and replaces recommendWords in place
 * only when its code is "200", so the instance shared with pickRandomWords and showRecommendWords
 * stays the same. MSG_SHOW_WORDS is sent either way, so a non-200 reply animates the previous
 * words again.
 */
package com.elbeno;

import com.jaltarel.SearchWordInfos;
import com.xmyj_4399.devtool.utils.JsonUtils;

import org.json.JSONObject;

class SearchWordsResponseListener
    implements com.android.volley.Response.Listener<JSONObject> {

    final SearchActivity2 fragment;

    SearchWordsResponseListener(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        SearchWordInfos searchwordinfos = JsonUtils.parser.parse(SearchWordInfos.class, jsonobject.toString());
        if (searchwordinfos != null && searchwordinfos.getCode().equals("200")) {
            fragment.recommendWords.clear();
            fragment.recommendWords.addAll(searchwordinfos.getResult());
        }
        fragment.setLoadingVisible(false);
        fragment.networkMonitor.setTimedOut(false);
        fragment.searchHandler.sendEmptyMessage(SearchActivity2.MSG_SHOW_WORDS);
    }
}
