/*
 * Holds the views of one three-cell row so getView looks them up only when the row is inflated;
 * each first, second and third group is the cover, status, title, episode, check and badge of one
 * cell.
 */
package com.vallelor;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CollectViewHolder {
	LinearLayout firstCell;
	LinearLayout secondCell;
	LinearLayout thirdCell;
	ImageView firstCover;
	TextView firstStatus;
	TextView firstTitle;
	TextView firstEpisode;
	ImageView firstCheck;
	ImageView secondCover;
	TextView secondStatus;
	TextView secondTitle;
	TextView secondEpisode;
	ImageView secondCheck;
	ImageView thirdCover;
	TextView thirdStatus;
	TextView thirdTitle;
	TextView thirdEpisode;
	ImageView thirdCheck;
	ImageView firstBadge;
	ImageView secondBadge;
	ImageView thirdBadge;

	final CollectAdapter adapter;

	CollectViewHolder(CollectAdapter collectAdapter) {
		this.adapter = collectAdapter;
	}
}
