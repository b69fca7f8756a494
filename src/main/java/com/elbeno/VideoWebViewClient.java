/*
 * Tracks page loads in the video WebView: it shows the loading view when a page starts and hides
 * it when the page finishes. It flags iqiyi.com and tudou.com pages on the fragment and keeps http
 * and https links in the same view.
 */
package com.elbeno;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient配置，用于对WebView进行处理
 */
public class VideoWebViewClient extends WebViewClient {
	final VideoPlayFragment owner;

	public VideoWebViewClient(
		VideoPlayFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view,
		String url) {
		this.owner.setLoadingVisible(false);
	}

	@Override
	public void onPageStarted(WebView view,
		String url, Bitmap favicon) {
		System.out.println("onPageStarted=" + url);
		// isIqiyi selects the play and pause scripts in VideoPlayFragment; this class sets the
		// flags but never clears them.
		if (url.contains("iqiyi.com")) {
			this.owner.isIqiyi = true;
			this.owner
				.findContentView(R.id.relcontainer)
				.setVisibility(View.VISIBLE);
		} else if (url.contains("tudou.com")) {
			this.owner.isTudou = true;
		}
		this.owner.setLoadingVisible(true);
	}

	@Override
	public boolean shouldOverrideUrlLoading(
		WebView view, String url) {
		// URLs of other schemes are neither loaded nor passed on, since true is returned for every
		// URL.
		if (url.contains("http://") || url.contains("https://")) {
			view.loadUrl(url);
		}
		return true;
	}
}
