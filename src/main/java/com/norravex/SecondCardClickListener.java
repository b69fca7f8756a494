/*
 * Listens for clicks on the second card slot of a CardAdapter row; like CardClickListener, it
 * hands the id and title captured at bind time to openCardDetail.
 */
package com.norravex;

import android.view.View;

class SecondCardClickListener implements View.OnClickListener {

	final CardAdapter adapter;
	private final String cardId;
	private final String cardTitle;

	SecondCardClickListener(CardAdapter adapter, String id, String title) {
		this.adapter = adapter;
		cardId = id;
		cardTitle = title;
	}

	@Override
	public void onClick(View v) {
		adapter.openCardDetail(cardId, cardTitle);
	}
}
