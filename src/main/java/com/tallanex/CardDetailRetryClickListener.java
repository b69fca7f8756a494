/*
 * Handles a tap on the retry view. With a network (networkType not 0), it re-arms firstLoad and
 * reloads the current page; otherwise it shows a toast.
 */
package com.tallanex;

import android.view.View;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

class CardDetailRetryClickListener implements View.OnClickListener {
	final CardDetailFragment owner;

	CardDetailRetryClickListener(CardDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.networkType!=0) {
			// Resetting firstLoad brings the loading view back for the retried request.
			owner.firstLoad = true;
			owner.loadData();
		} else {
			if (AppConfig.networkType!=0) {
				owner.listView.checkRefreshTrigger();
			} else {
				AppUtils.showToast(owner.getActivity(), "亲，您的网络有问题！");
			}
		}
	}
}
