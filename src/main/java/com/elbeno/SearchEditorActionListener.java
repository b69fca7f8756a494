package com.elbeno;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener
    implements android.widget.TextView.OnEditorActionListener {

	final SearchFragment fragment;

	SearchEditorActionListener(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
		// 3 is EditorInfo.IME_ACTION_SEARCH and 0 is IME_NULL. A hardware Enter sends one of them on
		// key down and again on key up; the key down, or the action with no key, acts like the
		// search button.
		if ((i == 3 || i == 0) && (keyevent == null || keyevent.getAction() == KeyEvent.ACTION_DOWN)) {
			fragment.searchButton.performClick();
			return true;
		}
		return false;
	}
}
