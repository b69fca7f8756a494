package com.elbeno;

import android.view.View;
import android.widget.TextView;

class HistoryWordClickListener
    implements android.view.View.OnClickListener {

	final SearchFragment searchActivity;
	private final TextView wordBox;

	HistoryWordClickListener(SearchFragment searchactivity2, TextView textview) {
        searchActivity = searchactivity2;
        wordBox = textview;
    }

    @Override
    public void onClick(View view) {
        // Taps are ignored while loading, when the cell may be mid-flip. The word is read from the
        // cell at tap time.
        if (!searchActivity.loading) {
            com.umeng.analytics.MobclickAgent.onEvent(searchActivity
                                   .getActivity(), "sou_gjc");
            searchActivity.applyKeyword(wordBox.getText().toString());
        }
    }
}
