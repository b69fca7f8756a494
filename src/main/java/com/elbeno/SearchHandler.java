/*
 * Receives searchHandler messages and dispatches them on the looper of the thread that constructs
 * it, since super() is given no looper. MSG_SHOW_WORDS leaves loading set because the word flip
 * animation clears it when it finishes.
 */
package com.elbeno;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final SearchActivity2 fragment;

    SearchHandler(SearchActivity2 searchFragment) {
        super();
        fragment = searchFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == SearchActivity2.MSG_SHOW_WORDS) {
            fragment.showRecommendWords();
        } else
        if (message.what == SearchActivity2.MSG_CLEAR_LOADING) {
            fragment.loading = false;
        } else
        if (message.what == SearchActivity2.MSG_REFRESH_DONE) {
        }
        switch (message.what) {
        default:
            break;
        }
        fragment.setLoadingVisible(false);
    }
}
