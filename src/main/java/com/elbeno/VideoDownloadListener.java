/*
 * Opens a download's URL with an ACTION_VIEW intent when some activity resolves it, and otherwise
 * shows a toast asking for a browser. The owner fragment must be attached, as its activity serves
 * both paths.
 */
package com.elbeno;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.evbevo.AppUtils;

/**
 * 视频页下载事件，交给浏览器处理
 */
class VideoDownloadListener implements DownloadListener {
	final VideoPlayFragment owner;

	VideoDownloadListener(VideoPlayFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
		String contentDisposition, String mimetype, long contentLength) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		if (intent.resolveActivity(this.owner.getActivity().getPackageManager()) != null) {
			this.owner.getActivity().startActivity(intent);
		} else {
			AppUtils.showToast(this.owner.getActivity(), "请先安装浏览器~");
		}
	}
}
