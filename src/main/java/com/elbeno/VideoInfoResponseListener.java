/*
 * Starts playback from a video info response. On code "200" it loads the returned video URL into
 * the fragment's WebView, with a mobile-data toast when AppConfig.networkType is 2.
 */
package com.elbeno;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.jaltarel.Videos;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

/**
 * 获取视频信息成功回调
 */
class VideoInfoResponseListener implements
	com.android.volley.Response.Listener<JSONObject> {
	final VideoPlayFragment owner;

	VideoInfoResponseListener(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(JSONObject response) {
		Videos videos =
			JsonUtils.fromJson(
				Videos.class,
				response.toString());
		if (videos != null
			&& videos.getCode().equals("200")) {
			Videos.Video video = videos.getResult();
			// onDestroy sets webView to null, so a response arriving after that point loads
			// nothing.
			if (this.owner.webView != null) {
				if (AppConfig.networkType == 2) {
					AppUtils.showToast(owner.getActivity(),
						"您正在使用手机流量观看视频！");
				}
				this.owner.webView.loadUrl(video
					.getVideourl());
			}
		}
		// This is cleared whatever the outcome, matching the checkTimeout call in loadVideoInfo.
		this.owner.networkMonitor.setTimedOut(false);
	}
}
