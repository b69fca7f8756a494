/*
 * Stores the search hint from a successful tip response in settings and shows it as the search box
 * hint.
 */
package com.elbeno;

import android.widget.EditText;

import com.jaltarel.Searchtip;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import org.json.JSONObject;

class SearchTipListener implements com.android.volley.Response.Listener<JSONObject> {
	
	final MainActivity activity;
	
	SearchTipListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

    @Override
    public void onResponse(JSONObject response) {
		Searchtip tip = JsonParser.parse(Searchtip.class, response.toString());
		if (tip != null) {
			if (tip.getCode().equals("200")) {
				activity.settings.setSearchTip(tip.getResult().getWordtip());
				EditText searchText = (EditText) activity.findViewById(R.id.search_edit);
				searchText.setHint(activity.settings.getSearchTip());
				// Clearing active stops NetworkChangeReceiver from requesting tips on later
				// reconnects.
				activity.active = false;
			}
		} 
	}
}
