package com.elbeno;

import com.jaltarel.Words;
import com.xmyj_4399.devtool.utils.JsonUtils;

import org.json.JSONObject;

class WordBankResponseListener
    implements com.android.volley.Response.Listener<JSONObject> {

    final SearchActivity2 fragment;

    WordBankResponseListener(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onResponse(JSONObject jsonobject) {
        fragment.wordBank = JsonUtils.parser.parse(Words.class, jsonobject.toString());
        // The parsed result is left on the fragment for the worker thread to read. Only code "200"
        // hands it on.
        if (fragment.wordBank != null && fragment.wordBank.getCode().equals("200")) {
            fragment.wordBankHandler.sendEmptyMessage(1);
        }
    }
}
