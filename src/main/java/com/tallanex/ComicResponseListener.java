/*
 * Applies the home comic response. A parsed code "200" body whose text differs from the cached
 * copy is saved, replaces comicItems and is regrouped into rows of three for the list adapter. The
 * refresh is stopped, loading hidden and the timeout flag cleared for every response.
 */
package com.tallanex;

import android.view.View;

import com.android.volley.Response;
import com.jaltarel.ComicInfos;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

class ComicResponseListener implements Response.Listener<JSONObject>{
	
	final HomeFragment owner;
	
	ComicResponseListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		ComicInfos comicInfos = JsonUtils.fromJson(
				ComicInfos.class, response.toString());
		if (comicInfos != null && comicInfos.getCode().equals("200")) {
			if (!owner.cachedComicJson.equals(response.toString())) {
				owner.preferences.setRecommend(response
						.toString());
				owner.cachedComicJson = response.toString();
				// Rows are cleared first because groupIntoRows appends to a trailing short untyped
				// row, which would otherwise mix old comics with new ones.
				owner.comicRows.clear();
				owner.comicItems.clear();
				owner.comicItems.addAll(comicInfos.getResult().getData());
				owner.groupIntoRows(owner.comicItems, owner.comicRows, 3);
				owner.comicAdapter.notifyDataSetChanged();
				owner.comicList.setVisibility(View.VISIBLE);
			}
		}
		// 停止刷新
		owner.comicList.stopRefresh(true);
		owner.setLoadingVisible(false);
		owner.networkMonitor.setTimedOut(false);
	}
	
}
