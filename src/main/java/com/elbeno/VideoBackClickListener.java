/*
 * Back button on the player: it logs an analytics event and finishes the hosting activity.
 */
package com.elbeno;

import android.view.View;

/**
 * 返回事件
 */
class VideoBackClickListener implements View.OnClickListener {
	final VideoPlayFragment owner;

	VideoBackClickListener(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(
			this.owner.getActivity(),
			"play_fan_hui");
		this.owner.getActivity().finish();
	}
}
