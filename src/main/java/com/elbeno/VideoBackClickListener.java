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
		com.umeng.a.g.b(
			this.owner.q(),
			"play_fan_hui");
		this.owner.q().finish();
	}
}
