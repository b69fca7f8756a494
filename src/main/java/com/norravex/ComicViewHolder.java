/*
 * Caches one comic row's container, cover and five text views, so ComicListAdapter finds them once
 * per inflated row.
 */
package com.norravex;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/** ViewHolder */
class ComicViewHolder {

	public View container;
	public ImageView cover;
	public TextView latestEpisode;
	public TextView title;
	public TextView author;
	public TextView category;
	public TextView status;
}
