package com.tallanex;

import android.view.View;
import android.view.View.OnClickListener;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

//数据加载错误时点击重试
class RetryClickListener implements OnClickListener {
	
	final CartoonTraceFragment owner;
	
	RetryClickListener(CartoonTraceFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The flag is set before the refresh is triggered, so the reload sees it as true.
		owner.firstLoad = true;
		// A networkType of zero skips the refresh and only shows the network toast.
		if (AppConfig.networkType != 0) {
			owner.listView.checkRefreshTrigger();
		} else {
			AppUtils.showToast(owner.getActivity(), "亲，您的网络有问题！");
		}
	}
}
