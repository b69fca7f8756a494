/*
 * Volley error callback for AppUtils.addStringRequest; its body is empty, so failures are dropped.
 */
package com.evbevo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {
    }

}
