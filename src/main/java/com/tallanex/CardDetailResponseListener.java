/*
 * Parses a card detail response into ComicInfos and merges it into the fragment's list. It rolls
 * back the page when the reply does not parse or its code is not "200".
 */
package com.tallanex;

import android.view.View;

import com.jaltarel.ComicInfos;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import org.json.JSONObject;

class CardDetailResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final CardDetailFragment owner;

	CardDetailResponseListener(CardDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		ComicInfos infos = JsonParser.parse(
				ComicInfos.class, response.toString());
		if (infos != null && infos.getCode().equals("200")) { // 请求成功

			// Page 1 replaces the list; later pages append to it.
			if (owner.page == 1) { // 新请求
				owner.cards.clear();
			}
			if (infos.getResult().getData() != null
					&& infos.getResult().getData().size() > 0) {
				owner.cards.addAll(infos.getResult().getData());
				owner.adapter.notifyDataSetChanged();
			}
			owner.listView.finishLoadMore();
			// A page shorter than pagesize marks the end. For example, 7 items with pagesize "10"
			// shows the no-more footer. pagesize must parse as an integer.
			if (infos.getResult().getData() != null
					&& infos.getResult().getData().size() < Integer.valueOf(infos
							.getResult().getPagesize())) {
				owner.listView.showNoMoreFooter();
			}
			owner.listView.stopRefresh(true);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
			// A failed page is undone, and the no-more footer is shown here as well.
			if (owner.page > 1) {
				owner.page--;
			}
			owner.listView.finishLoadMore();
			owner.listView.showNoMoreFooter();
			owner.listView.stopRefresh(false);
		}
		// Runs on both branches, so the loading view is hidden either way.
		owner.setLoadingVisible(false);
		owner.networkMonitor.setTimedOut(false);
	}
}
