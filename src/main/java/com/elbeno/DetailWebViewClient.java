/*
 * Links the detail fragment's WebView page loads to its web helper's loading indicator and keeps
 * link navigation inside the same WebView.
 */
package com.elbeno;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class DetailWebViewClient extends WebViewClient {
	final CartoonDetailFragment owner;

	DetailWebViewClient(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view,
		String url) {
		this.owner.webHelper.setLoadingVisible(false);
	}

	@Override
	public void onPageStarted(WebView view,
		String url, Bitmap favicon) {
		this.owner.webHelper.setLoadingVisible(true);
	}

	/**
	 * Load errors take no separate action here.
	 */
	@Override
	public void onReceivedError(WebView view,
		int errorCode, String description,
		String failingUrl) {
	}

	/**
	 * The URL is loaded in this view and true is returned, so the link is not handed to another
	 * app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(
		WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
