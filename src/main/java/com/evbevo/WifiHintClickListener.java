package com.evbevo;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * listener must not be null. The event is reported before listener runs.
 */
class WifiHintClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	private final View.OnClickListener listener;
	WifiHintClickListener(BaseFragment paramBaseFragment,
			View.OnClickListener paramOnClickListener) {
		this.fragment = paramBaseFragment;
		this.listener = paramOnClickListener;
	}
	@Override
	public void onClick(View paramView) {
		MobclickAgent.onEvent(this.fragment
				.getActivity(), "no_wifi_btn");
		this.listener.onClick(paramView);
	}
}
