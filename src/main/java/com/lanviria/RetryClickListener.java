/*
 * Retries the category load when the retry view is clicked.
 */
package com.lanviria;

import android.view.View;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

class RetryClickListener implements View.OnClickListener {
	
	final CategoryListFragment owner;

    RetryClickListener(CategoryListFragment categorylistfragment)
    {
        owner = categorylistfragment;
    }

    public void onClick(View view)
    {
        // This is reset even when only the toast is shown, so the next load of either kind shows
        // the loading view again.
        owner.firstLoad = true;
        // When AppConfig.networkType is 0, only a toast is shown and no refresh is started.
        if (AppConfig.networkType != 0) {
            owner.listView.checkRefreshTrigger();
            return;
        } else {
            AppUtils.showToast(owner.getActivity(), "\u4EB2\uFF0C\u60A8\u7684\u7F51\u7EDC\u6709\u95EE\u9898\uFF01");
            return;
        }
    }
}
