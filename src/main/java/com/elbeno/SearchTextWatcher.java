package com.elbeno;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher
    implements TextWatcher {

    final SearchFragment fragment;

    SearchTextWatcher(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = charsequence.toString();
        // An empty box shows history with the clear button. Typed text shows matching words and
        // hides the button.
        if (s.equals("") || s.length() <= 0) {
            fragment.loadSearchHistory();
        } else {
            fragment.loadSuggestions(s);
            fragment.clearHistoryButton.setVisibility(View.GONE);
        }
        fragment.suggestionAdapter.notifyDataSetChanged();
    }
}
