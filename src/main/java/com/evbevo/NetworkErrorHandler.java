package com.evbevo;

import android.content.Context;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Network error handler — pure static utility.
 * Shows a Toast for connection or response timeouts.
 * For UnknownHostException shows page-level error UI instead.<br>
 */
public class NetworkErrorHandler {

    /**
     * Show Toast based on the exception type.<br>
     *
     * @param context Context used for Toast display
     * @param e       network exception
     */
    public static void showNetworkError(Context context, Throwable e) {
        // Exception types other than the two timeouts show the unstable-network Toast.
        if (e instanceof ConnectException) {
            AppUtils.showToast(context, "连接服务器超时");
        } else if (e instanceof SocketTimeoutException) {
            AppUtils.showToast(context, "服务器响应超时");
        } else {
            AppUtils.showToast(context, "网路连接不稳定，请先检查wifi设置");
        }
    }

    /** Shows the page error view for UnknownHostException, otherwise a Toast. */
    public static void handleError(BaseFragment fragment, Throwable e, boolean isEmpty) {
        // A host that cannot be resolved shows the page's error view instead of a Toast.
        if (e instanceof UnknownHostException) {
            fragment.setNetworkErrorVisible(true);
        } else {
            // Connection-related errors
            NetworkErrorHandler.showNetworkError(fragment.getActivity(), e);
        }
        // The stack trace is printed on both paths.
        e.printStackTrace();
    }
}
