package com.elbeno;

class WordBankErrorListener
    implements com.android.volley.Response.ErrorListener {

    final SearchFragment searchActivity;

    WordBankErrorListener(SearchFragment searchactivity2) {
        searchActivity = searchactivity2;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Message 2 has no case in WordBankUpdateCallback, so a failed update changes nothing.
        searchActivity.wordBankHandler.sendEmptyMessage(2);
    }
}
