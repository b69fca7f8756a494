package com.evbevo;

import android.os.Message;

import com.jaltarel.ArrayVersionInfo;
import com.xmyj_4399.devtool.utils.HttpJsonUtils;

/**
 * Check version from server
 */
class VersionCheckTask implements Runnable {
	/** The update checker. */
	final ApkDownloader owner;

	/**
	 * Instantiates a new update check task.
	 *
	 * @param checker the update checker
	 */
	VersionCheckTask(ApkDownloader checker) {
		this.owner = checker;
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			// On success the result goes out in msg.obj with what 0. Any failure sends what 101
			// instead, so the receiver can tell them apart.
			ArrayVersionInfo versionInfo = HttpJsonUtils.instance.getObject(ArrayVersionInfo.class,
					UrlBuilder.actUrl("update"));
			Message msg = this.owner.updateHandler.obtainMessage();
			msg.obj = versionInfo;
			this.owner.updateHandler.sendMessage(msg);
		} catch (Exception e) {
			this.owner.updateHandler.sendEmptyMessage(101);
			e.printStackTrace();
		}
	}
}
