/*
 * Click handler for one home-grid word cell. Unless recommended words are still loading or
 * flipping, it records an analytics event and searches for the cell's current text through
 * applyKeyword.
 */
package com.elbeno;

import android.view.View;
import android.widget.TextView;

class HistoryWordClickListener
    implements android.view.View.OnClickListener {

	final SearchActivity2 fragment;
	private final TextView wordBox;

	HistoryWordClickListener(SearchActivity2 searchFragment, TextView textview) {
        fragment = searchFragment;
        wordBox = textview;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.loading) {
            com.umeng.analytics.MobclickAgent.onEvent(fragment
                                   .getActivity(), "sou_gjc");
            fragment.applyKeyword(wordBox.getText().toString());
        }
    }
}
