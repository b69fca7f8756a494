/*
 * Handles the cancel button of the mobile-data confirmation dialog that EpisodeItemClickListener
 * shows: it logs an analytics event and closes the dialog without starting playback.
 */
package com.elbeno;

import android.view.View;

import com.evbevo.CustomDialog;

class CancelPlayClickListener implements
	View.OnClickListener {
	final EpisodeItemClickListener owner;
	private final CustomDialog dialog;

	CancelPlayClickListener(
		EpisodeItemClickListener owner,
		CustomDialog dialog) {
		this.owner = owner;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(
			this.owner.owner
				.getActivity(),
			"wang_luo_no");
		dialog.dismiss();
	}
}
