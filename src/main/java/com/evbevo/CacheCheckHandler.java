/*
 * Runs on the given Looper and, for any message, picks an update dialog for the cached file: the
 * forced-update dialog when ApkDownloader.forceUpdate is "1", and otherwise the install dialog,
 * subject to the cancel day.
 */
package com.evbevo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

class CacheCheckHandler extends Handler {
	private final File cacheFile;
	final StartupController owner;

	CacheCheckHandler(StartupController owner, Looper looper, File cacheFile) {
		super(looper);
		this.owner = owner;
		this.cacheFile = cacheFile;
	}

	@Override
	public void handleMessage(Message msg) {
		if ((ApkDownloader.forceUpdate != null)
				&& (ApkDownloader.forceUpdate.equals("1"))) {
			UpdateDownloadTask.showForceUpdateDialog(
					owner.checker.context, this.cacheFile);
		} else {
			String cancelDay = AppPreferences
					.getInstance(owner.checker.context)
					.getCancelUpdateDay();
			String currentDate = AppUtils.getCurrentDate();
			// The install dialog shows only when a cancel day is stored and differs from today's
			// date; a null day or today's date shows nothing.
			if ((cancelDay != null) && (!cancelDay.equals(currentDate)))
				UpdateDownloadTask.showInstallDialog(
						owner.checker.context, this.cacheFile);
		}
		super.handleMessage(msg);
	}
}
