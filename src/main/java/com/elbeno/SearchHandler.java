package com.elbeno;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler {
    final SearchFragment searchActivity;

    SearchHandler(SearchFragment searchactivity2) {
        super();
        searchActivity = searchactivity2;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            searchActivity.showRecommendWords();
        } else
        if (message.what == 2) {
            searchActivity.loading = false;
        } else
        if (message.what == 3) {
        }
        switch (message.what) {
        default:
            break;
        }
        searchActivity.setLoadingVisible(false);
    }
}
