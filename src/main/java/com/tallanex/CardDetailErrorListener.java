package com.tallanex;

import com.a.a.ad;

class CardDetailErrorListener implements com.a.a.x {
	final CardDetailFragment owner;

	CardDetailErrorListener(CardDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(ad error) {
		owner.listView.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		owner.networkMonitor.setRunning(false);
	}
}
