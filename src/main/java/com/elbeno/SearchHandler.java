package com.elbeno;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final SearchFragment fragment;

    SearchHandler(SearchFragment searchFragment) {
        super();
        fragment = searchFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            fragment.showRecommendWords();
        } else
        if (message.what == 2) {
            fragment.loading = false;
        } else
        if (message.what == 3) {
        }
        switch (message.what) {
        default:
            break;
        }
        fragment.setLoadingVisible(false);
    }
}
