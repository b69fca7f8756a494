/*
 * Handles the add button on the empty collection page: it logs an analytics event, then checks the
 * first tab in the activity's bottom tab group and clicks it.
 */
package com.brivotra;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;

class AddCollectClickListener implements OnClickListener {

	final CollectFragment	owner;

	AddCollectClickListener(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(owner.getActivity(), "mank_tian_jia");
		((RadioGroup) owner.getActivity().findViewById(R.id.tab_container)).check(R.id.tabButton1);
		owner.getActivity().findViewById(R.id.tabButton1).performClick();
	}

}
