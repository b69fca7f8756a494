package com.evbevo;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.format.DateUtils;

/**
 * The Class NetworkMonitor.
 */
public class NetworkMonitor {

    static final int TIMEOUT_WHAT = 1;

    /**
     * Static, so all instances share one stamp. The value 0 lets the first checkTimeout set the
     * flag.
     */
    static volatile long lastTimeoutMillis = 0;

    private NetworkMonitorThread monitorThread = null;

    @SuppressLint("HandlerLeak")
	Handler timeoutHandler = new NetworkTimeoutHandler(this);

    /**
     * The timed out flag.
     */
    private volatile boolean timedOut = false;

    Context context;

    /**
     * Instantiates a new network monitor.
     *
     * @param context the context
     */
    public NetworkMonitor(Application context) {
        monitorThread = new NetworkMonitorThread(this);
        monitorThread.start();
        this.context = context;
    }

    /**
     * Check timeout.
     */
    public void checkTimeout() {
        // The flag is set at most once per 10 seconds. Each time it is set, the stamp restarts.
        if (System.currentTimeMillis() - lastTimeoutMillis > DateUtils.SECOND_IN_MILLIS * 10) {
            lastTimeoutMillis = System.currentTimeMillis();
            this.setTimedOut(true);
        }
    }

    /**
     * Sets the timeout flag.
     *
     * @param timedOut the new timed out flag
     */
    public void setTimedOut(boolean timedOut) {
        this.timedOut = timedOut;
    }

    /**
     * Checks if is timed out.
     *
     * @return true, if it is timed out
     */
    public boolean isTimedOut() {
        return this.timedOut;
    }

}
