/*
 * Merges the server reply into the shared collection list and saves changed items to storage.
 * Items are paired by position, result i with collects i, in the order CollectHandler sent the
 * ids.
 */
package com.brivotra;

import com.android.volley.Response;
import com.jaltarel.Collect;
import com.jaltarel.Collects;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

class SyncSuccessListener implements Response.Listener<JSONObject> {

	final CollectFragment	owner;

	SyncSuccessListener(CollectFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onResponse(JSONObject response) {
		Collects synced = JsonUtils.fromJson(Collects.class, response.toString());
		// Only a parsed reply with code "200" is merged. The badge, list and timeout flag are
		// refreshed below in either case.
		if (synced != null && synced.getCode().equals("200")) {
			for (int i = 0; i < synced.getResult().size(); i++) {
				boolean isDirty = false;
				Collect c = synced.getResult().get(i);
				// The download flag is copied for each item without marking it dirty, so it is not
				// saved on its own.
				if (c.getIsdown().equals("1")) {
					owner.collects.get(i).setIsdown("1");
				} else {
					owner.collects.get(i).setIsdown("0");
				}
				// 动画名称改变
				if (!c.getTitle().equals(owner.collects.get(i).getTitle())) {
					isDirty = true;
					owner.collects.get(i).setTitle(c.getTitle());
				}
				// 动画最新一集改变
				if (!c.getLatestepisodetitle().equals(owner.collects.get(i).getLatestepisodetitle())) {
					isDirty = true;
					owner.collects.get(i).setLatestepisodetitle(c.getLatestepisodetitle());
					owner.collects.get(i).setLatestepisodeid(c.getLatestepisodeid());
					owner.collects.get(i).setIsNew("1");
				}
				// 动画图片改变
				if (!c.getPic().equals(owner.collects.get(i).getPic())) {
					isDirty = true;
					owner.collects.get(i).setPic(c.getPic());
				}
				// Only items whose title, latest episode or picture changed are written back.
				if (isDirty) {
					Collect.updata(owner.getActivity(), owner.collects.get(i), owner.collects.get(i).getId());
				}
			}
		}
		owner.updateNewBadge();
		owner.adapter.notifyDataSetChanged();
		owner.networkMonitor.setTimedOut(false);
	}

}
