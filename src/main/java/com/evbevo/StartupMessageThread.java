package com.evbevo;

class StartupMessageThread extends Thread {
	final VersionCheckHandler owner;

	StartupMessageThread(VersionCheckHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Message 100 is posted to the checker's downloadHandler.
		this.owner.checker.downloadHandler.sendEmptyMessage(100);
	}
}
