package com.tallanex;

import com.a.a.ad;
import com.a.a.x;

class BannerErrorListener implements x {

	final HomeFragment owner;
	
	BannerErrorListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void a(ad error) {
		// A banner failure ends the refresh here, and the comics request is never issued.
		owner.comicList.stopRefresh(false);
		owner.setLoadingVisible(false);
		owner.setNetworkErrorVisible(true);
		owner.networkMonitor.finishWaiting(false);
	}

}
