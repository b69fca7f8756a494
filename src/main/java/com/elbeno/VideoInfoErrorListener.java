/*
 * When the video info request fails, it shows a "network request failed" toast and clears the
 * network monitor's timeout flag.
 */
package com.elbeno;

import com.evbevo.AppUtils;

/**
 * 获取视频信息失败回调
 */
class VideoInfoErrorListener implements com.android.volley.Response.ErrorListener {
	final VideoPlayFragment owner;

	VideoInfoErrorListener(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		AppUtils.showToast(
			this.owner.getActivity(),
			"网络请求失败");
		this.owner.networkMonitor.setTimedOut(false);
	}
}
