/*
 * Replaces the home grid's words with eight random picks on whatever thread runs it, then asks
 * searchHandler to animate them in. It sets loading first, so word clicks and the change button
 * wait. On an exception it sends MSG_CLEAR_LOADING to release that flag.
 */
package com.elbeno;

import com.jaltarel.SearchWordInfos;

import java.util.ArrayList;
import java.util.List;

class RandomWordsRunnable
    implements Runnable {

    final SearchActivity2 fragment;

    RandomWordsRunnable(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void run() {
        List<SearchWordInfos.SearchWordInfo> words = new ArrayList<SearchWordInfos.SearchWordInfo>();
        fragment.loading = true;
        try {
            words = fragment.pickRandomWords();
            if (words != null && words.size() > 0) {
                fragment.searchHandler.sendEmptyMessage(SearchActivity2.MSG_SHOW_WORDS);
                return;
            }
        } catch (Exception exception) {
            fragment.searchHandler.sendEmptyMessage(SearchActivity2.MSG_CLEAR_LOADING);
            exception.printStackTrace();
            return;
        }
    }
}
