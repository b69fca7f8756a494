package com.tallanex;

import com.a.a.ad;
import com.a.a.x;

class ComicErrorListener implements x {

	final HomeFragment owner;
	
	ComicErrorListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void a(ad error) {
		// A comic failure ends the refresh as failed and shows the network error view.
		owner.comicList.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		owner.networkMonitor.finishWaiting(false);
	}

}
