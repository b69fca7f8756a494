/*
 * Runs when the clear-history dialog is confirmed. It calls Watch.delete, empties the list the
 * adapter reads, closes the dialog and shows the empty view in place of the list.
 */
package com.brivotra;

import android.view.View;
import android.view.View.OnClickListener;

import com.umeng.analytics.MobclickAgent;
import com.evbevo.CustomDialog;
import com.jaltarel.Watch;

class WatchClearConfirmListener implements OnClickListener {

	final WatchHistoryFragment	owner;
	private final CustomDialog dialog;

	WatchClearConfirmListener(WatchHistoryFragment aOwner, CustomDialog aDialog) {
		owner = aOwner;
		dialog = aDialog;
	}

	@Override
	public void onClick(View v) {
		Watch.delete(owner.getActivity());
		owner.watches.clear();
		owner.adapter.notifyDataSetChanged();
		dialog.dismiss();
		owner.listView.setVisibility(View.GONE);
		owner.emptyView.setVisibility(View.VISIBLE);
		MobclickAgent.onEvent(owner.getActivity(), "see_qk_ok");
	}

}
