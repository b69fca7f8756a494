package com.elbeno;

import android.widget.EditText;

import com.jaltarel.Searchtip;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import org.json.JSONObject;

class SearchTipListener implements com.a.a.y<JSONObject> {
	
	final MainActivity activity;
	
	SearchTipListener(MainActivity a) {
		activity = a;
	}

    @Override
    public void a(JSONObject response) {
		Searchtip tip = JsonParser.parse(Searchtip.class, response.toString());
		if (tip != null) {
			if (tip.getCode().equals("200")) {
				// Stores the hint in settings first, then reads it back for the search field.
				activity.settings.setSearchHint(tip.getResult().getWordtip());
				EditText searchText = (EditText) activity.findViewById(R.id.search_text);
				searchText.setHint(activity.settings.getSearchHint());
				// Clearing active stops the network receiver from asking for tips again on later
				// reconnects.
				activity.active = false;
			}
		} 
	}
}
