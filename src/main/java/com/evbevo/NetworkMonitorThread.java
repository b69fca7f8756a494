package com.evbevo;

import android.text.format.DateUtils;

/** network monitor thread
 */
public class NetworkMonitorThread extends Thread {
	
	/** The network monitor. */
	final NetworkMonitor monitor;

	/**
	 * Instantiates a new network monitor thread.
	 * 
	 * @param networkMonitor
	 *            the network monitor
	 */
	public NetworkMonitorThread(NetworkMonitor networkMonitor) {
		this.monitor = networkMonitor;
	}

	@Override
	public void run() {
		try {
			// Polls once a second. Message 1 is sent only while the flag is set and more than 5
			// seconds have passed since the stamp.
			while (true) {
				if (System.currentTimeMillis()
						- NetworkMonitor.lastTimeoutMillis > DateUtils.SECOND_IN_MILLIS * 5) {
					if (this.monitor.isTimedOut()) {
						this.monitor.timeoutHandler
								.sendEmptyMessage(NetworkMonitor.TIMEOUT_WHAT);
					}
				}
				Thread.sleep(1000);
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
