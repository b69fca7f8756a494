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
		switch (msg.what) {
			case 1:
				this.owner.controlBar
					.setVisibility(View.GONE);
				break;
			case 2:
				this.owner.onVideoReady();
				break;
		}
		super.handleMessage(msg);
	}
}
