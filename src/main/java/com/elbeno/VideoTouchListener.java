/*
 * Shows the player's control bar on each touch and restarts its 3-second hide timer.
 */
package com.elbeno;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件
 */
class VideoTouchListener implements VideoTouchCallback {
	final VideoPlayFragment owner;

	VideoTouchListener(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onTouch(MotionEvent event) {
		// The pending hide is removed first so only one timer is alive, and the bar stays up until
		// 3000 ms after the latest touch.
		this.owner.controlsHandler
			.removeMessages(VideoPlayFragment.MSG_HIDE_CONTROLS);
		if (this.owner.controlBar.getVisibility() != View.VISIBLE) {
			this.owner.controlBar
				.setVisibility(View.VISIBLE);
		}
		this.owner.controlsHandler
			.sendMessageDelayed(
				this.owner.controlsHandler
					.obtainMessage(VideoPlayFragment.MSG_HIDE_CONTROLS),
				3000);
	}
}
