package com.elbeno;

class CartoonDetailErrorListener implements com.a.a.x {
	
	final CartoonDetailFragment detailFragment;
	
	CartoonDetailErrorListener(CartoonDetailFragment fragment) {
		detailFragment = fragment;
	}

    @Override
    public void a(com.a.a.ad error) {
		// Swaps the loading view for the error view and ends the request, as the success path
		// does.
		detailFragment.setLoadingVisible(false);
		detailFragment.setNetworkErrorVisible(true);
		detailFragment.networkMonitor.onRequestEnd(false);
    }
}
