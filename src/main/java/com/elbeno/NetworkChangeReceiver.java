/*
 * Reacts to connectivity broadcasts for the main activity by updating AppConfig.networkType and
 * refreshing all registered visibility views. It may also fetch search tips. A Wi-Fi connection
 * starts the activity's delayed wait task, and a mobile connection shows a data-usage warning
 * toast.
 */
package com.elbeno;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
	
	final MainActivity activity;
	
	NetworkChangeReceiver(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
    @Override
    public void onReceive(Context context, Intent intent) {
		if (!activity.isFinishing() && this != null) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {  
				NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
				if (info != null) {
					// networkType becomes 1 on Wi-Fi, 2 on any other connected network, and 0 when
					// not connected.
					if (info.getState().toString().equals("CONNECTED")) {
						// active stays true until SearchTipListener gets a "200" response, so tips
						// are requested again on each reconnect until one fetch succeeds.
						if (activity.active) {
							activity.requestSearchTips();
						}
						if (info.getTypeName().equals("WIFI")) {
							AppConfig.networkType = 1;
							// Starts the wait task, which ends once networkType is 1 and then
							// triggers the update check.
							new Thread(activity.delayedTask).start();
						} else {
							AppConfig.networkType = 2;
							AppUtils.showToast(activity, "当前为移动网络，请注意数据流量的的使用!");
						}
						// The refresh runs after networkType is set, so the registered views read
						// the new value.
						activity.app.getVisibilityRegistry().refreshAll();
					} else {
						AppConfig.networkType = 0;
						activity.app.getVisibilityRegistry().refreshAll();
					}
				}
			}  
			System.out.println("当前网络状态" + AppConfig.networkType);
		}
	}
}
