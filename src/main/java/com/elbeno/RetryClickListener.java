/*
 * Handles the retry action of the fragment's error view and chooses what to redo from
 * fragment.state. On the home grid it re-requests recommended words. On the result list or
 * not-found panel it re-arms inputReady and fires the list's refresh trigger. In those two states
 * it shows a toast instead when AppConfig.networkType is 0.
 */
package com.elbeno;

import android.view.View;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;

class RetryClickListener
    implements android.view.View.OnClickListener {

    final SearchActivity2 fragment;

    RetryClickListener(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        // In state 100 the toast shows here whenever AppConfig.networkType is 0 (101 and 102 show it
        // below), and no request is made then.
        if (AppConfig.networkType == 0 && fragment.state == SearchActivity2.STATE_INPUT) {
            AppUtils.showToast(fragment.getActivity(), "\u4EB2\uFF0C\u60A8\u7684\u7F51\u7EDC\u6709\u95EE\u9898\uFF01"
                );
        }
        if (fragment.state == SearchActivity2.STATE_INPUT) {
            if (AppConfig.networkType != 0) {
                fragment.requestRecommendWords();
            }
            return;
        }
        if (fragment.state == SearchActivity2.STATE_LIST || fragment.state == SearchActivity2.STATE_NOT_FOUND) {
            // Re-arming lets the next requestSearch show the loading view again.
            fragment.inputReady = true;
            if (AppConfig.networkType != 0) {
                fragment.resultListView.checkRefreshTrigger();
            } else {
                AppUtils.showToast(fragment.getActivity(), "\u4EB2\uFF0C\u60A8\u7684\u7F51\u7EDC\u6709\u95EE\u9898\uFF01"
                    );
            }
        }
    }
}
