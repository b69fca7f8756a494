/*
 * Lets JavaScript in a page call the annotated callOnJs method to show a toast on the detail
 * fragment's activity.
 */
package com.elbeno;

import android.webkit.JavascriptInterface;

import com.evbevo.AppUtils;

public class JsBridge {
	
	final CartoonDetailFragment detailFragment;
	
	public JsBridge(CartoonDetailFragment fragment) {
		detailFragment = fragment;
	}
	
    @JavascriptInterface
    public void callOnJs(String msg) {
        AppUtils.showToast(detailFragment.getActivity(), msg);
    }
}
