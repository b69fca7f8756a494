/*
 * Holds the banner row's cover image view so that recycled banner rows skip the view lookup.
 */
package com.ui.list;

import android.widget.ImageView;

class BannerViewHolder {

    final ComicListAdapter adapter;

    BannerViewHolder(ComicListAdapter comicListAdapter) {
        adapter = comicListAdapter;
    }

    ImageView cover;
}
