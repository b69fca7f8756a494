/*
 * Volley success callback for feedback. It parses the reply into a Feed and counts the submission
 * as accepted only when parsing succeeds and the code is "200". On success it clears both boxes,
 * thanks the user and hides the keyboard. In every case it re-enables submit, hides loading and
 * clears the timeout flag, just as FeedErrorListener does.
 */
package com.valtevo;

import com.evbevo.AppUtils;
import com.jaltarel.Feed;

import org.json.JSONObject;

class FeedResponseListener implements com.android.volley.Response.Listener<JSONObject> {
	
	final FeedFragment feedFragment;
	
	FeedResponseListener(FeedFragment feedFragment) {
		super();
		this.feedFragment = feedFragment;
	}

	@Override
	public void onResponse(JSONObject response) {
		Feed feed = com.xmyj_4399.devtool.utils.json.JsonUtils.parse(Feed.class, response.toString());
		// The null check comes first, so a failed parse goes to the failure toast. Any other code,
		// e.g. "500", fails as well.
		if (feed != null && feed.getCode().equals("200")) {
			// 清空编辑框
			feedFragment.suggestionEdit.setText("");
			feedFragment.contactEdit.setText("");
			// 显示提示消息
			AppUtils.showToast(feedFragment.getActivity(), "提交成功，感谢您的宝贵建议");
			// 收起键盘
			AppUtils.hideKeyboard(feedFragment.getActivity(), feedFragment.suggestionEdit);
			AppUtils.hideKeyboard(feedFragment.getActivity(), feedFragment.contactEdit);
		} else {
			// 提示提交失败
			AppUtils.showToast(feedFragment.getActivity(), "提交失败");
		}
		// 启用提交按钮
		feedFragment.submitButton.setEnabled(true);
		// 隐藏提交进度侧栏
		feedFragment.setLoadingVisible(false);
		// 关闭网络等待标志
		feedFragment.networkMonitor.setTimedOut(false);
	}
}
