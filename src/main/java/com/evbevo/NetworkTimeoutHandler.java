package com.evbevo;

import android.os.Handler;
import android.os.Message;

/*** The Class NetworkTimeoutHandler.
 */
class NetworkTimeoutHandler extends Handler {
    /** The network monitor. */
	final NetworkMonitor monitor;

    /**
     * Instantiates a new timeout handler.
     * 
     * @param networkMonitor
     *            the network monitor
     */
    NetworkTimeoutHandler(NetworkMonitor networkMonitor) {
        this.monitor = networkMonitor;
    }

    @Override
    public void handleMessage(Message msg) {
        // Shows one toast, then restamps and clears the flag, so a single timeout gives a single
        // toast.
        if (msg.what == NetworkMonitor.TIMEOUT_WHAT) {
            AppUtils.showToast(this.monitor.context,
                    "亲，您的网络有点不给力哦！");
            NetworkMonitor.lastTimeoutMillis = System.currentTimeMillis();
            this.monitor.setTimedOut(false);
        }
    }
}
