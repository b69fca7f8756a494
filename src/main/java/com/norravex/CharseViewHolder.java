/*
 * Caches one grid cell's cover, title, status text and clickable container for CharseGridAdapter.
 */
package com.norravex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class CharseViewHolder {

	public ImageView cover;
	public TextView title;
	public TextView status;
	public LinearLayout container;
}
