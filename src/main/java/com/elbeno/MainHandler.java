/*
 * Runs the activity's update check for every message whatever its what value, such as the 100 sent
 * after the Wi-Fi wait.
 */
package com.elbeno;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler {
	
	final MainActivity activity;
	
	MainHandler(MainActivity mainActivity) {
		activity = mainActivity;
	}

    @Override
    public void handleMessage(Message msg) {
		activity.checkUpdate();
		super.handleMessage(msg);
    }
}
