package com.evbevo;

import org.json.JSONObject;

/**
 * The empty body means the response is ignored.
 */
class JsonResponseListener implements com.a.a.y<JSONObject> {

    @Override
    public void a(JSONObject response) {
    }

}
