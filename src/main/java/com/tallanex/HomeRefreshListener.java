/*
 * Pull-to-refresh on the home list calls loadBanners, whose response then starts the comic load,
 * and load-more does nothing.
 */
package com.tallanex;

import com.cyveza.LoadMoreStateListener;

//刷新加载更多监听器
class HomeRefreshListener implements
		LoadMoreStateListener {

	final HomeFragment owner;
	
	HomeRefreshListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onRefresh() {
		owner.loadBanners();
	}

	@Override
	public void onLoadMore() {
	}

}
