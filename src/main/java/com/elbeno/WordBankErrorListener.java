package com.elbeno;

class WordBankErrorListener
    implements com.a.a.x {

    final SearchActivity2 searchActivity;

    WordBankErrorListener(SearchActivity2 searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void a(com.a.a.ad error) {
        // Message 2 has no case in WordBankUpdateCallback, so a failed update changes nothing.
        searchActivity.wordBankHandler.sendEmptyMessage(2);
    }
}
