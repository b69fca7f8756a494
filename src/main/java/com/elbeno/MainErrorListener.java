/*
 * Volley error callback for the main activity; onErrorResponse leaves the activity's state
 * unchanged on failure.
 */
package com.elbeno;

class MainErrorListener implements com.android.volley.Response.ErrorListener {
	
	final MainActivity activity;
	
	MainErrorListener(MainActivity mainActivity) {
		activity = mainActivity;
	}
	
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
