/*
 * On click, records the analytics event "top" through MobclickAgent, scrolls the list back to its
 * first row and hides the back-to-top button.
 */
package com.cyveza;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class BackToTopClickListener implements View.OnClickListener {

	final PullRefreshListView list;
	
	BackToTopClickListener(PullRefreshListView cusListView) {
		list = cusListView;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(list.context, "top");
		list.setSelectionFromTop(0, 0);
		list.setButtonVisibleFlag(false);
	}
}
