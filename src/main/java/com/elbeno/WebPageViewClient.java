/*
 * Drives WebPageFragment's loading view from page start and finish. It keeps every link inside the
 * same WebView by loading it there and returning true.
 */
package com.elbeno;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 内嵌Web页视图事件
 */
class WebPageViewClient extends WebViewClient {

	final WebPageFragment owner;

	WebPageViewClient(WebPageFragment owner) {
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
		System.out.print("onPageStarted_----------"
			+ url);
		this.owner.setLoadingVisible(true);
	}

	/**
	 * Errors take no action here, so only page start and finish change the loading view.
	 */
	@Override
	public void onReceivedError(WebView view,
		int errorCode, String description,
		String failingUrl) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(
		WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
