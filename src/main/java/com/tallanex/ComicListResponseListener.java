/*
 * Applies a chase-list response to CartoonTraceFragment. A parsed code "200" body whose text
 * differs from the cached copy is stored in preferences, replaces the item list and makes the list
 * visible. The refresh is stopped, loading hidden and the timeout flag cleared for every response.
 */
package com.tallanex;

import android.view.View;

import com.android.volley.Response;
import com.jaltarel.Charses;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

class ComicListResponseListener implements Response.Listener<JSONObject>{

	final CartoonTraceFragment owner;
		
	ComicListResponseListener(CartoonTraceFragment owner){
		this.owner = owner; 
	}
	
	@Override
	public void onResponse(JSONObject response) {
		String json = response.toString();
		System.out.println("code " + json);
		Charses charses = JsonUtils.fromJson(
				Charses.class, response.toString());
		if (charses != null && charses.getCode().equals("200")) {
			// Equal text means this data is already shown, so the list is not rebuilt.
			if (!owner.cachedJson.equals(response.toString())) {
				response.toString();
				owner.preferences.setChase(response.toString());
				owner.cachedJson = response.toString();
				owner.items.clear();
				owner.items.addAll(charses.getResult());
				owner.adapter.notifyDataSetChanged();
				owner.listView.setVisibility(View.VISIBLE);
			}
		}
		owner.listView.stopRefresh(true);
		owner.setLoadingVisible(false);
		owner.networkMonitor.setTimedOut(false);
	}
	
}
