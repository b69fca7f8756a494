/*
 * Keeps the suggestion list in step with the search box on each text change, switching between
 * history and matching words.
 */
package com.elbeno;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher
    implements TextWatcher {

    final SearchActivity2 fragment;

    SearchTextWatcher(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        String s = text.toString();
        // An empty box shows history with the clear button. Typed text shows matching words and
        // hides the button.
        if (s.equals("") || s.length() <= 0) {
            fragment.loadSearchHistory();
        } else {
            fragment.loadSuggestions(s);
            fragment.clearHistoryButton.setVisibility(View.GONE);
        }
        // Both branches refill the same suggestions list the adapter wraps, so one notify covers
        // them.
        fragment.suggestionAdapter.notifyDataSetChanged();
    }
}
