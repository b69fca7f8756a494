/*
 * Install step of the update flow, run on the main looper. For any message it shows the installed
 * and newest versions, opens the install dialog for the downloaded apk, and starts
 * DelayedMessageRunnable so the version row is re-enabled half a second later.
 */
package com.valtevo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evbevo.UpdateDownloadTask;

class UpdateInstallHandler extends Handler {
	
	final SettingFragment settingFragment;

	UpdateInstallHandler(SettingFragment settingFragment, Looper mainLooper) {
		// Binding to the given main looper keeps the UI work in handleMessage on the main thread,
		// even though UpdateCheckThread sends the message.
		super(mainLooper);
		this.settingFragment = settingFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// 立即显示版本信息
		settingFragment.versionView.setText(settingFragment.versionText + "  >  " + settingFragment.versionDisplay);
		// 显示更新提示框
		UpdateDownloadTask.showInstallDialog(
				settingFragment.getActivity(), 
				settingFragment.apkFile);
		// 延时操作
		Thread delay = new Thread(new DelayedMessageRunnable(this));
		delay.start();
		super.handleMessage(msg);
	}
}
