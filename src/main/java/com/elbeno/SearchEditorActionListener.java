package com.elbeno;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener {

	final SearchActivity2 fragment;

	SearchEditorActionListener(SearchActivity2 searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent) {
		// A hardware Enter sends one of these actions on key down and again on key up; the key
		// down, or the action with no key, acts like the search button.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) && (keyevent == null || keyevent.getAction() == KeyEvent.ACTION_DOWN)) {
			fragment.searchButton.performClick();
			return true;
		}
		return false;
	}
}
