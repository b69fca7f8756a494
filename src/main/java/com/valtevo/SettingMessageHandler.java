/*
 * Handler for the settings screen's version row. Any message re-enables the row, and message 101
 * first shows the up-to-date toast. Message 100 comes from DelayedMessageRunnable after the
 * install dialog opens.
 */
package com.valtevo;

import android.os.Handler;
import android.os.Message;

import com.evbevo.AppUtils;

class SettingMessageHandler extends Handler {
	
	final SettingFragment settingFragment;
	
	SettingMessageHandler(SettingFragment settingFragment) {
		// A Handler built without a looper binds to the looper of the thread that creates it,
		// which here is the thread constructing SettingFragment.
		super();
		this.settingFragment = settingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 关闭等待
		if (msg.what == 101) {
			AppUtils.showToast(settingFragment.getActivity(), settingFragment.getResources().getString(R.string.version_update_toast));
		}
		settingFragment.updateRow.setEnabled(true);
		super.handleMessage(msg);
	}
}
