/*
 * Click handler for a grid cell. It keeps the comic id captured at bind time and passes it to the
 * adapter's openDetail, which sends the stats and navigates.
 */
package com.ui.list;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ComicListAdapter adapter;
    private final String id;

    ItemClickListener(ComicListAdapter comicListAdapter, String id) {
        adapter = comicListAdapter;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        adapter.openDetail(id);
    }
}
