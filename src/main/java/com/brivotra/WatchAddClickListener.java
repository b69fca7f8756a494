/*
 * Handles the button on the empty history page: it logs an analytics event, then checks and clicks
 * the first tab in the activity's bottom tab group.
 */
package com.brivotra;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;

class WatchAddClickListener implements OnClickListener {

	final WatchHistoryFragment	owner;

	WatchAddClickListener(WatchHistoryFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.getActivity(), "see_tian_jia");
		((RadioGroup) owner.getActivity().findViewById(R.id.tab_container))
				.check(R.id.tabButton1);
		owner.getActivity().findViewById(R.id.tabButton1).performClick();
	}

}
