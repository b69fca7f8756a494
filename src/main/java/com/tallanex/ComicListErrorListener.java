package com.tallanex;

import com.a.a.ad;
import com.a.a.x;

class ComicListErrorListener implements x {
	
	final CartoonTraceFragment owner;
	
	ComicListErrorListener(CartoonTraceFragment owner){
		this.owner = owner;
	}

	@Override
	public void a(ad error) {
		// Any error ends the refresh as failed and shows the network error view.
		owner.listView.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		owner.networkMonitor.finishWaiting(false);
	}

}
