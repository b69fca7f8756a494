/*
 * On a failed episode-list request, it hides the loading view, shows the network-error view and
 * clears the timeout flag on the fragment's network monitor.
 */
package com.elbeno;

/**
 * 剧集请求错误回调
 */
class PlayNumsErrorListener implements com.android.volley.Response.ErrorListener {
    final CartoonDetailFragment owner;

    PlayNumsErrorListener(CartoonDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        owner.setLoadingVisible(false);
        owner.setNetworkErrorVisible(true);
        owner.networkMonitor.setTimedOut(false);
    }

}
