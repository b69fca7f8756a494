package com.evbevo;

class StartupMessageThread extends Thread {
	final StartupController owner;

	StartupMessageThread(StartupController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Message 100 is posted to the checker's downloadHandler.
		this.owner.checker.downloadHandler.sendEmptyMessage(100);
	}
}
