/*
 * Listens for clicks on the first card slot of a CardAdapter row and passes the id and title
 * captured at bind time to the adapter's openCardDetail.
 */
package com.norravex;

import android.view.View;

class CardClickListener implements View.OnClickListener {

	final CardAdapter adapter;
	private final String cardId;
	private final String cardTitle;

	CardClickListener(CardAdapter adapter, String id, String title) {
		this.adapter = adapter;
		cardId = id;
		cardTitle = title;
	}

	@Override
	public void onClick(View v) {
		adapter.openCardDetail(cardId, cardTitle);
	}
}
