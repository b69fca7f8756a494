package com.elbeno;

import android.view.View;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

class RetryClickListener2 implements View.OnClickListener {

	final ComicListFragment fragment;

	RetryClickListener2(ComicListFragment comicListFragment) {
		fragment = comicListFragment;
	}

    @Override
    public void onClick(View view) {
		// Brings the full loading view back for the retried load.
		fragment.firstLoad = true;
		// networkType 0 means no connection, so a toast is shown instead of reloading.
		if (AppConfig.networkType != 0) {
			fragment.listView.checkRefreshTrigger();
		} else {
			AppUtils.showToast(fragment.getActivity(), "亲，您的网络有问题！");
		}
    }
}
