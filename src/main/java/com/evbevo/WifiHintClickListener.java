/*
 * Wraps the retry button's listener so each tap first logs the no_wifi_btn analytics event and
 * then passes the click to the listener the fragment supplied.
 */
package com.evbevo;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WifiHintClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	private final View.OnClickListener listener;
	WifiHintClickListener(BaseFragment fragment,
			View.OnClickListener listener) {
		this.fragment = fragment;
		this.listener = listener;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(this.fragment
				.getActivity(), "no_wifi_btn");
		// The wrapped listener gets the same view, the retry button itself.
		this.listener.onClick(view);
	}
}
