/*
 * On a failed word bank request, sends message 2 to the worker, whose WordBankUpdateCallback acts
 * only on message 1.
 */
package com.elbeno;

class WordBankErrorListener
    implements com.android.volley.Response.ErrorListener {

    final SearchActivity2 fragment;

    WordBankErrorListener(SearchActivity2 searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        fragment.wordBankHandler.sendEmptyMessage(2);
    }
}
