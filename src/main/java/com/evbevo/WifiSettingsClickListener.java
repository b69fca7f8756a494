/*
 * Handles a tap on the Wi-Fi hint: logs the no_wifi_hint event, then opens a system settings
 * screen through the fragment, so its transition animation applies.
 */
package com.evbevo;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

class WifiSettingsClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	WifiSettingsClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(
				this.fragment.getActivity(), "no_wifi_hint");
		// Above API level 10 the general settings screen opens; on level 10 and below the wireless
		// settings screen opens instead.
		if (Build.VERSION.SDK_INT > 10) {
			this.fragment
					.startActivity(new Intent(
							"android.settings.SETTINGS"));
		} else {
			this.fragment
					.startActivity(new Intent(
							"android.settings.WIRELESS_SETTINGS"));
		}
	}
}
