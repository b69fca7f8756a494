package com.evbevo;

class StartupMessageThread extends Thread {
	final StartupController owner;

	StartupMessageThread(StartupController paramStartupController) {
		this.owner = paramStartupController;
	}

	@Override
	public void run() {
		// Message 100 is posted to the downloader's main handler.
		this.owner.checker.downloadHandler.sendEmptyMessage(100);
	}
}
