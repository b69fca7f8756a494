/*
 * Handles the confirm button of that same dialog. It keeps the clicked item's parent, view,
 * position and id from construction and passes them to the fragment's onEpisodeItemClick, so
 * playback goes on exactly as a click without the dialog would.
 */
package com.elbeno;

import android.view.View;
import android.widget.AdapterView;

class ConfirmPlayClickListener implements
	View.OnClickListener {
	final EpisodeItemClickListener owner;

	private final AdapterView adapterView;
	private final View itemView;
	private final int itemPosition;
	private final long itemId;

	ConfirmPlayClickListener(
		EpisodeItemClickListener owner,
		AdapterView parent, View view,
		int position, long id) {
		this.owner = owner;
		this.adapterView=parent;
		this.itemView=view;
		itemPosition=position;
		itemId=id;
	}

	@Override
	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(
			this.owner.owner
				.getActivity(),
			"wang_luo_ok");
		this.owner.owner.onEpisodeItemClick(adapterView,itemView,itemPosition,itemId);
	}
}
