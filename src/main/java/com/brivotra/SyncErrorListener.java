/*
 * On a failed sync the loaded data stays as it is, but the badge, the list and the timed-out flag
 * are still refreshed.
 */
package com.brivotra;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SyncErrorListener implements Response.ErrorListener {

	final CollectFragment	owner;

	SyncErrorListener(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.updateNewBadge();
		owner.adapter.notifyDataSetChanged();
		owner.networkMonitor.setTimedOut(false);
	}

}
