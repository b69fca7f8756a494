package com.elbeno;

import com.jaltarel.Words;
import com.xmyj_4399.devtool.utils.JsonUtils;

import org.json.JSONObject;

class WordBankResponseListener
    implements com.android.volley.Response.Listener<JSONObject> {

    final SearchFragment searchActivity;

    WordBankResponseListener(SearchFragment searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        searchActivity.wordBank = JsonUtils.parser.parse(Words.class, jsonobject.toString());
        // The parsed result is left on the activity for the worker thread to read. Only code "200"
        // hands it on.
        if (searchActivity.wordBank != null && searchActivity.wordBank.getCode().equals("200")) {
            searchActivity.wordBankHandler.sendEmptyMessage(1);
        }
    }
}
