/*
 * Handles HTML5 fullscreen video for VideoPlayFragment by moving the page's custom video view into
 * the fragment's fullscreenContainer and back. onShowCustomView hides the WebView and, when no
 * custom view is held, stores the view and its callback on the fragment. onHideCustomView reverses
 * this and notifies the stored callback. The class also supplies a lazily built, animated loading
 * view for video buffering.
 */
package com.elbeno;

import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.widget.ImageView;

/**
 * WebChromeClient配置，用于在Webview全屏时进行处理
 */
public class VideoChromeClient extends WebChromeClient {
	final VideoPlayFragment owner;

	private View loadingView;

	private Animation loadingAnimation;

	public VideoChromeClient(VideoPlayFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public View getVideoLoadingProgressView() {
		// The view is inflated on the first call and reused after that, and its animation is
		// started only at that first inflation.
		if (this.loadingView == null) {
			LayoutInflater inflater =
				LayoutInflater
					.from(this.owner.getActivity());
			this.loadingView =
				inflater
					.inflate(
						R.layout.loading_video,
						null);
			ImageView loading =
				(ImageView) this.loadingView
					.findViewById(R.id.loading);
			this.loadingAnimation =
				AnimationUtils
					.loadAnimation(
						this.owner.getActivity(),
						R.anim.loading_video);
			loading.clearAnimation();
			loading.startAnimation(this.loadingAnimation);
		}
		return this.loadingView;

	}

	@Override
	public void onHideCustomView() {
		// With nothing shown this does nothing, and clearing customView lets the next show request
		// succeed.
		if (this.owner.customView != null) {
			// 隐藏自定义内容
			this.owner.customView
				.setVisibility(View.GONE);
			// 从fullscreenContainer容器中移除自定义内容
			this.owner.fullscreenContainer
				.removeView(this.owner.customView);
			// 将自定义内容置空
			this.owner.customView = null;
			// 将fullscreenContainer隐藏
			this.owner.fullscreenContainer
				.setVisibility(View.GONE);
			// 向自定义内容的回调函数发送通知
			this.owner.customViewCallback
				.onCustomViewHidden();
			// 显示webview
			this.owner.webView
				.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onShowCustomView(View view,
		WebChromeClient.CustomViewCallback callback) {
		// 隐藏webview
		this.owner.webView
			.setVisibility(View.GONE);
		// 判断是否已经存在自定义View，若有则隐藏
		if (this.owner.customView != null) {
			// A second show request while a view is held is turned down at once through its own
			// callback, and the WebView stays hidden.
			callback.onCustomViewHidden();
		} else {
			// 将自定义View添加到容器
			this.owner.fullscreenContainer
				.addView(view);
			// 将自定义View赋给容器变量
			this.owner.customView = view;
			// 将回调接口赋给变量
			this.owner.customViewCallback =
				callback;
			// 将容器显示
			this.owner.fullscreenContainer
				.setVisibility(View.VISIBLE);
		}
	}
}
