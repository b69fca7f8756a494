package com.elbeno;

import com.evbevo.AppConfig;

class NetworkWaitTask implements Runnable {
	
	final MainActivity activity;
	
	boolean waiting;
	
	NetworkWaitTask(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void run() {
		// Waits 2 s, then checks every second until networkType is 1, and then posts message 100.
		waiting = true;
		try {
			Thread.sleep(2000);
			while(waiting) {
				if (AppConfig.networkType == 1) {
					waiting = false;
				}
				Thread.sleep(1000);
			}
			activity.handler.sendEmptyMessage(100);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
