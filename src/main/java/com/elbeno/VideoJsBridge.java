/*
 * callOnJs is marked @JavascriptInterface for page scripts and closes the player by finishing the
 * hosting activity.
 */
package com.elbeno;

import android.webkit.JavascriptInterface;

/**
 * 视频播放页JS回调接口
 */
public class VideoJsBridge {
	final VideoPlayFragment owner;

	public VideoJsBridge(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@JavascriptInterface
	public void callOnJs() {
		this.owner.getActivity().finish();
		return;
	}
}
