/*
 * Handles a successful share-content response by parsing it into the dialog's result, then
 * choosing between the share views and the error view.
 */
package com.evbevo;

import android.view.View;

import com.android.volley.Response;
import com.jaltarel.Sharecontent;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

class ShareContentListener implements Response.Listener<JSONObject> {
    final DownloadDialog dialog;
    ShareContentListener(DownloadDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onResponse(JSONObject response) {
        dialog.result = JsonUtils.fromJson(Sharecontent.class, response.toString());
        // Only a parsed reply with code "200" wires the share buttons; the spinner stops in both
        // cases.
        if (dialog.result != null && dialog.result.getCode().equals("200")) {
            dialog.errorView.setVisibility(View.GONE);
            dialog.initShareViews();
        } else {
            dialog.errorView.setVisibility(View.VISIBLE);
        }
        dialog.toggleLoading(false);
    }
}
