/*
 * On MSG_HIDE_TIP, sets the list's tipView to GONE so it takes up no space; any other message code
 * goes straight to the base Handler.
 */
package com.cyveza;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressLint("HandlerLeak")
class HideHandler extends Handler {

	final PullRefreshListView list;

	HideHandler(PullRefreshListView cusListView) {
		list = cusListView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PullRefreshListView.MSG_HIDE_TIP:
			list.tipView.setVisibility(View.GONE);
			break;
		}
		super.handleMessage(msg);
	}

}
