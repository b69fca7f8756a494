/*
 * Retry button handler: it reloads the cartoon info when AppConfig.networkType is non-zero, and
 * otherwise shows a toast saying the network has a problem.
 */
package com.elbeno;

import android.view.View;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

/**
 * 加载失败重试
 */
class NetworkRetryClickListener implements
	View.OnClickListener {
	final CartoonDetailFragment owner;

	NetworkRetryClickListener(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (AppConfig.networkType != 0) {
			this.owner.loadCartoonInfo();
		} else {
			AppUtils.showToast(this.owner.getActivity(),
				("亲，您的网络有问题！"));
		}
	}
}
