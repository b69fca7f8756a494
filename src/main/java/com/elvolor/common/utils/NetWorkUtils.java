/*
 * Answers network-state questions from the active NetworkInfo, fetched afresh from
 * ConnectivityManager on each call. Every check returns false when no network is active.
 */
package com.elvolor.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态相关的辅助类
 */
public class NetWorkUtils {

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用网络
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isAvailable();
    }

    /**
     * 当前网络是否已连接
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前网络是否为wifi
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        // Checks the type only, so a wifi network that is not connected yet still counts as wifi;
        // isWifiConnected adds the connected test.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * wifi是否已连接
     */
    public static boolean isWifiConnected(Context context) {
        // Example: an active wifi network that is available but not connected gives isWifi true
        // and this false.
        return isConnected(context) && isWifi(context);
    }
}
