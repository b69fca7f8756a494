/*
 * Caches a week row's badge, day name and nested grid for WeekScheduleAdapter.
 */
package com.norravex;

import android.widget.TextView;

import com.alvevik.MyGridView;

class WeekViewHolder {

	public TextView dayBadge;
	public TextView weekdayLabel;
	public MyGridView grid;

}
