/*
 * Applies one page of list results to ComicListFragment. Page 1 clears the shown pages, and a
 * non-empty batch replaces comics and is passed to splitIntoPages with 3 to add to comicPages. The
 * refresh and load-more indicators are then closed. On failure the page counter is stepped back
 * and the no-more footer shown.
 */
package com.elbeno;

import android.view.View;

import com.jaltarel.ComicInfos;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import org.json.JSONObject;

class ComicListLoadListener implements com.android.volley.Response.Listener<JSONObject> {
	final ComicListFragment fragment;

	ComicListLoadListener(ComicListFragment comicListFragment) {
		fragment = comicListFragment;
	}

    @Override
    public void onResponse(JSONObject response) {
		ComicInfos comics = JsonParser.parse(ComicInfos.class, response.toString());
		if (comics != null && comics.getCode().equals("200")) {
			if (fragment.page == 1) {
				fragment.comicPages.clear();
				fragment.adapter.notifyDataSetChanged();
			}
			if (comics.getResult().getData() != null && comics.getResult().getData().size() > 0) {
				fragment.comics.clear();
				fragment.comics.addAll(comics.getResult().getData());
				fragment.splitIntoPages(fragment.comics, fragment.comicPages, 3);
				fragment.adapter.notifyDataSetChanged();
				fragment.listView.setPullLoadEnable(true);
			}
			// A batch shorter than pagesize marks the end: with pagesize "20" and 12 items, the
			// no-more footer is shown.
			if (comics.getResult().getData() != null && comics.getResult().getData().size() < Integer.valueOf(comics.getResult().getPagesize())) {
				fragment.listView.showNoMoreFooter();
			}
			fragment.listView.stopRefresh(true);
			fragment.listView.finishLoadMore();
			fragment.listView.setVisibility(View.VISIBLE);
		} else {
			// Undoes the increment from onLoadMore so the next attempt asks for the same page.
			fragment.page--;
			fragment.listView.stopRefresh(false);
			fragment.listView.finishLoadMore();
			fragment.listView.showNoMoreFooter();
		}
		fragment.setLoadingVisible(false);
		fragment.networkMonitor.setTimedOut(false);
    }
}
