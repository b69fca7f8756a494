/*
 * On a retry tap, resets the home fragment's firstLoad. When networkType is not 0 it triggers the
 * comic list refresh; otherwise it shows a toast.
 */
package com.tallanex;

import android.view.View;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

class HomeRetryClickListener implements View.OnClickListener {
	final HomeAnimationListener owner;

	HomeRetryClickListener(HomeAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// firstLoad is reset even when offline, so the next load still shows the loading view.
		owner.owner.firstLoad = true;
		if (AppConfig.networkType!=0) {
			owner.owner.comicList.checkRefreshTrigger();
		} else {
			AppUtils.showToast(owner.owner.getActivity(), "亲，您的网络有问题！");
		}

	}
}
