/*
 * Shows a web page, given by the intent's web_url extra, in a WebView created in code and added to
 * the web_container layout. initContent sets up the back button, then builds the WebView with
 * JavaScript and app cache enabled. WebPageViewClient receives its page events and drives the
 * loading view. onDestroy detaches the WebView and destroys it.
 */
package com.elbeno;

import android.annotation.SuppressLint;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.evbevo.BaseFragment;

/**
 *
 * 内嵌Web页
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebPageFragment extends BaseFragment {
	private WebView webView;

	private RelativeLayout container;

	@Override
	protected void initContent() {
		setupBackButton();
		initWebView();
	}

	private void initWebView() {
		// 设置WEBVIEW
		RelativeLayout.LayoutParams params =
			new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The WebView is built with the activity context and fills the container through
		// MATCH_PARENT params.
		webView = new WebView(this.getActivity());
		webView.setLayoutParams(params);
		container =
			((RelativeLayout) findContentView(R.id.web_container));
		container.addView(webView);
		String helpUrl =
			this.getActivity().getIntent()
				.getStringExtra("web_url");
		webView.getSettings().setJavaScriptEnabled(
			true);
		// 开启缓存
		webView.getSettings().setAppCacheEnabled(
			true);
		// A plain WebChromeClient gives the page the default browser-chrome behavior.
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new WebPageViewClient(
			this));
		webView.loadUrl(helpUrl);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_web_page;
	}

	@Override
	protected int getWrappedViewId() {
		return 0;
	}

	@Override
	protected boolean hasTitleBar() {
		return true;
	}

	@Override
	protected boolean hasSearchBar() {
		return false;
	}

	@Override
	protected boolean hasErrorView() {
		return false;
	}

	@Override
	protected boolean hasLoadingView() {
		return true;
	}

	@Override
	public void onDestroy() {
		// The WebView is taken out of the view hierarchy before destroy is called on it.
		container.removeAllViews();
		webView.destroy();
		super.onDestroy();
	}
}
