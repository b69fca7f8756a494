/*
 * Volley error callback for the feedback request. It undoes what submitFeedback set up: it shows a
 * failure toast, re-enables the submit button, hides the loading view and clears the network
 * monitor's timeout flag.
 */
package com.valtevo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evbevo.AppUtils;

class FeedErrorListener implements Response.ErrorListener {
	
	final FeedFragment feedFragment;
	
	FeedErrorListener(FeedFragment feedFragment) {
		super();
		this.feedFragment = feedFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// 提示出错
		AppUtils.showToast(feedFragment.getActivity(), "您的网络可能有问题！，提交失败");
		// 启用提交按钮
		feedFragment.submitButton.setEnabled(true);
		// 隐藏提交进度侧栏
		feedFragment.setLoadingVisible(false);
		// 关闭网络等待标志
		feedFragment.networkMonitor.setTimedOut(false);
	}
}
