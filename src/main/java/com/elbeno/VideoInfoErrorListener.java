package com.elbeno;

import com.evbevo.AppUtils;

/**
 * 获取视频信息失败回调
 */
class VideoInfoErrorListener implements com.a.a.x {
	final VideoPlayFragment owner;

	VideoInfoErrorListener(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void a(com.a.a.ad error) {
		AppUtils.showToast(
			this.owner.q(),
			"网络请求失败");
		this.owner.networkMonitor.a(false);
	}
}
