/*
 * When the checked tab changes, logs an analytics event through MobclickAgent for each of the four
 * main tab buttons, one event name per button; other ids log nothing.
 */
package com.elbeno;

import android.widget.RadioGroup;

import com.xmyj_4399.devtool.widget.tab.TabChangeCallback;

class TabCheckListener extends TabChangeCallback {
	
	final MainActivity activity;
	
	TabCheckListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onTabChanged(RadioGroup group, int checkedId, int position) {
		// Keyed on the checked button id rather than position, so each event follows its button
		// whatever order the tabs are laid out in.
		switch (checkedId) {
		case R.id.tabButton1:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "tap_shou_ye");
			break;
		case R.id.tabButton2:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "tap_fen_lei");
			break;
		case R.id.tabButton3:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "tap_wo_de");
			break;
		case R.id.tabButton4:
			com.umeng.analytics.MobclickAgent.onEvent(activity, "tap_she_zhi");
			break;
		default:
			break;
		}
	}
}
