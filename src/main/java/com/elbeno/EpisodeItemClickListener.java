/*
 * Gates episode playback on the network state. A click goes straight to the fragment's
 * onEpisodeItemClick unless AppConfig.networkType is 2 and the Wi-Fi-only preference is set. In
 * that case a dialog warns about mobile data use, and its confirm and cancel listeners carry the
 * click's arguments and the dialog.
 */
package com.elbeno;

import android.view.View;
import android.widget.AdapterView;

import com.evbevo.AppConfig;
import com.evbevo.CustomDialog;

/**
 * 播放剧集点击事件
 */
class EpisodeItemClickListener implements
	AdapterView.OnItemClickListener {
	final CartoonDetailFragment owner;

	EpisodeItemClickListener(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView<?> parent,
		final View view, final int position,
		final long id) {
		if (AppConfig.networkType == 2) {
			if (owner.preferences.isOnlyWifiWatch()) {
				final CustomDialog dialog =
						new CustomDialog(
							this.owner
								.getActivity());
				dialog.show(
					("高能预警"),
					("您在使用手机流量！是否继续观看?"),
					("确定"), ("取消"),
					true);
				// The click arguments travel inside the confirm listener because this method
				// returns before the user answers.
				dialog.setConfirmClickListener(new ConfirmPlayClickListener(
					this, parent, view,
					position, id));
				dialog.setCancelClickListener(new CancelPlayClickListener(
					this, dialog));
			} else {
				owner.onEpisodeItemClick(parent, view,
					position, id);
			}
		}else{
			owner.onEpisodeItemClick(parent, view,
				position, id);
		}

	}
}
