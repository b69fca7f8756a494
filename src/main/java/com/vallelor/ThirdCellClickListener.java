/*
 * Turns a tap on a row's third cell into its item index, row times three plus two, and passes it
 * to onCellClick.
 */
package com.vallelor;

import android.view.View;

class ThirdCellClickListener implements View.OnClickListener {
	private final int position;
	final CollectAdapter adapter;

	ThirdCellClickListener(final CollectAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onCellClick(position * 3 + 2, v);
	}
}
