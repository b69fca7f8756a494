package com.elbeno;

class DetailResponseListener implements com.a.a.x {

	final ComicListFragment detail;
	
	DetailResponseListener(ComicListFragment detail) {
		this.detail = detail;
	}
	
	@Override
	public void a(com.a.a.ad error) {
		this.detail.listView.setRefreshing(false);
		this.detail.setLoadingVisible(false);
		/* Shows error page */
		this.detail.setNetworkErrorVisible(true);
		this.detail.networkMonitor.finish(false);
	}
}
