/*
 * Volley success callback for AppUtils.addStringRequest; its body is empty, so the parsed JSON is
 * discarded.
 */
package com.evbevo;

import com.android.volley.Response;

import org.json.JSONObject;

class JsonResponseListener implements Response.Listener<JSONObject> {

    @Override
    public void onResponse(JSONObject response) {
    }

}
