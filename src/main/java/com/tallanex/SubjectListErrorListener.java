package com.tallanex;

import com.a.a.ad;

class SubjectListErrorListener implements com.a.a.x {
	final SubjectListFragment owner;

	SubjectListErrorListener(SubjectListFragment owner) {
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
