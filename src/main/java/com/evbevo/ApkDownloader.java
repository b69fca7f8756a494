/*
 * Starts a version check on a new thread only when AppConfig.networkType is 1, and holds the
 * context, APK name and handlers used by StartupController.
 */
package com.evbevo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

public class ApkDownloader {
	String apkName;
	Context context;
	
	@SuppressLint("HandlerLeak")
	Handler updateHandler = new StartupController(this);
	Handler downloadHandler;
	public static String forceUpdate = "0";
	

	public ApkDownloader(Context context,String apkName) {
		this.context = context;
		this.apkName = apkName;
	}

	public void checkUpdate() {
		if (AppConfig.networkType == 1) {
			try {
				new Thread(new VersionCheckTask(this)).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
