package com.elbeno;

import com.jaltarel.SearchWordInfos;

import java.util.ArrayList;
import java.util.List;

class RandomWordsRunnable
    implements Runnable {

    final SearchFragment searchActivity;

    RandomWordsRunnable(SearchFragment searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void run() {
        List<SearchWordInfos.SearchWordInfo> words = new ArrayList<SearchWordInfos.SearchWordInfo>();
        // Message 1 flips in the new words, and message 2 clears loading after an exception. An
        // empty pick posts no message.
        searchActivity.loading = true;
        try {
            words = searchActivity.pickRandomWords();
            if (words != null && words.size() > 0) {
                searchActivity.searchHandler.sendEmptyMessage(1);
                return;
            }
        } catch (Exception exception) {
            searchActivity.searchHandler.sendEmptyMessage(2);
            exception.printStackTrace();
            return;
        }
    }
}
