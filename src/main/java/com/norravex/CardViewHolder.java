/*
 * Caches the views of one two-card row, so CardAdapter looks them up once per inflation and reuses
 * them through the row's tag; the first and second fields serve the two card slots.
 */
package com.norravex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyveza.BadgeView;

class CardViewHolder {

	public LinearLayout firstContainer;
	public LinearLayout secondContainer;
	public ImageView firstCover;
	public ImageView secondCover;
	public TextView firstTitle;
	public TextView secondTitle;
	public BadgeView firstBadge;
	public BadgeView secondBadge;

}
