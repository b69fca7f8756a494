/*
 * Runs on its own thread: it waits half a second, then sends message 100 to SettingFragment's
 * handler, which re-enables the version row without showing a toast.
 */
package com.valtevo;

class DelayedMessageRunnable implements Runnable {
	
	final UpdateInstallHandler installHandler;

	DelayedMessageRunnable(UpdateInstallHandler installHandler) {
		super();
		this.installHandler = installHandler;
	}

	@Override
	public void run() {
		try {
			// 500 ms gives the install dialog time to appear before the row becomes clickable
			// again.
			Thread.sleep(500);
			// 通知设置界面恢复版本按钮
			installHandler.settingFragment.handler.sendEmptyMessage(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
