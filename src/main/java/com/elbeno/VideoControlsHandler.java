/*
 * Runs VideoPlayFragment's delayed UI messages on the looper of the thread that built it.
 * MSG_HIDE_CONTROLS hides the control bar, and MSG_VIDEO_READY calls onVideoReady.
 */
package com.elbeno;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 播放控制条处理
 */
@SuppressLint("HandlerLeak")
class VideoControlsHandler extends Handler {
	final VideoPlayFragment owner;

	VideoControlsHandler(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other message code is ignored.
		switch (msg.what) {
			case VideoPlayFragment.MSG_HIDE_CONTROLS:
				this.owner.controlBar
					.setVisibility(View.GONE);
				break;
			case VideoPlayFragment.MSG_VIDEO_READY:
				this.owner.onVideoReady();
				break;
		}
		super.handleMessage(msg);
	}
}
