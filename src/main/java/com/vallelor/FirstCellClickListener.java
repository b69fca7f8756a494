/*
 * Turns a tap on a row's first cell into its item index, row times three, and passes it with the
 * clicked view to onCellClick.
 */
package com.vallelor;

import android.view.View;

class FirstCellClickListener implements View.OnClickListener {
	private final int position;
	final CollectAdapter adapter;

	FirstCellClickListener(final CollectAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onCellClick(position * 3, v);
	}
}
