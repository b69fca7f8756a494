/*
 * Parses a subject list response into CardInfos. It updates the cache on page 1 and extends the
 * card rows, or rolls back the page when the reply does not parse or its code is not "200".
 */
package com.tallanex;

import android.view.View;

import com.jaltarel.CardInfos;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import org.json.JSONObject;

class SubjectListResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	final SubjectListFragment owner;

	SubjectListResponseListener(SubjectListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		CardInfos infos = JsonParser.parse(
				CardInfos.class, response.toString());
		if (infos != null && infos.getCode().equals("200")) { // 请求成功

			if (owner.page == 1) { // 新请求
				// Only page 1 is cached, and only when its text differs from the stored copy.
				if (!owner.cachedJson.equals(response.toString())) {// 数据不同，写入缓存
					owner.preferences.setCard(response.toString());
					owner.cachedJson = response.toString();
				}
				// cardRows is cleared only for page 1, so later pages append rows after the
				// existing ones.
				owner.cardRows.clear();
			}
			if (infos.getResult().getData() != null
					&& infos.getResult().getData().size() > 0) {
				// cards is reset to just this page before grouping, so earlier pages are not
				// grouped into rows twice.
				owner.cards.clear();
				owner.cards.addAll(infos.getResult().getData());
				owner.splitIntoPages(owner.cards, owner.cardRows, 2);
				owner.adapter.notifyDataSetChanged();
			}
			owner.listView.finishLoadMore();
			// Fewer items than pagesize ends paging; for example, 5 items with "10" shows the
			// no-more footer.
			if (infos.getResult().getData() != null
					&& infos.getResult().getData().size() < Integer.valueOf(infos
							.getResult().getPagesize())) {
				owner.listView.showNoMoreFooter();
			}
			owner.listView.stopRefresh(true);
			owner.listView.setVisibility(View.VISIBLE);
		} else {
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
