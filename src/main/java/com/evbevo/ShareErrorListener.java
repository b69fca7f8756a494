/*
 * On any request failure, shows the dialog's error view, which a tap turns into a new fetch, and
 * stops the spinner.
 */
package com.evbevo;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShareErrorListener implements Response.ErrorListener {
    final DownloadDialog dialog;
    ShareErrorListener(DownloadDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.errorView.setVisibility(View.VISIBLE);
        dialog.toggleLoading(false);
    }

}
