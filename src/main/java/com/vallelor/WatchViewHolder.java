/*
 * Views of one history row, found once and stored as the row's tag.
 */
package com.vallelor;

import android.view.View;
import android.widget.TextView;

class WatchViewHolder {
	TextView titleView;
	TextView indexView;
	View container;
}
