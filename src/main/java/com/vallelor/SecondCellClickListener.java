/*
 * Turns a tap on a row's second cell into its item index, row times three plus one, and passes it
 * to onCellClick.
 */
package com.vallelor;

import android.view.View;

class SecondCellClickListener implements View.OnClickListener {
	private final int position;
	final CollectAdapter adapter;

	SecondCellClickListener(final CollectAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.onCellClick(position * 3 + 1, v);
	}
}
