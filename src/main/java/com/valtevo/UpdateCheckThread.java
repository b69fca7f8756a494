/*
 * Background thread whose only work is sending message 100 to the handler it was given.
 * checkForUpdate passes an UpdateInstallHandler, which then runs the install step on the main
 * looper.
 */
package com.valtevo;

import android.os.Handler;

class UpdateCheckThread extends Thread {
	
	final SettingFragment settingFragment;
	private final Handler handler;

	UpdateCheckThread(SettingFragment settingFragment, Handler handler) {
		super();
		this.settingFragment = settingFragment;
		this.handler = handler;
	}

	@Override
	public void run() {
			handler.sendEmptyMessage(100);
	}
}
