/*
 * Opens the detail screen for one cell of a CharseGridAdapter grid. On click it sends a stat
 * request of type 3 with the item id through the application's request queue and records an
 * analytics event. It then starts DetailActivity with the id as the cartoon_id extra and sets the
 * transition animation. It uses the adapter's package-private context, which must be an Activity
 * for the final cast.
 */
package com.norravex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evbevo.AppUtils;
import com.evbevo.CApplication;
import com.evbevo.UrlBuilder;
import com.elbeno.DetailActivity;
import com.jaltarel.Charses;

class CharseClickListener implements View.OnClickListener {

	final CharseGridAdapter adapter;
	private final Charses.CharseInfo charse;

	CharseClickListener(CharseGridAdapter adapter, Charses.CharseInfo charseInfo) {
		this.adapter = adapter;
		charse = charseInfo;
	}

	@Override
	public void onClick(View v) {
		final String id = charse.getId();
		// 上报热点
		AppUtils
				.addStringRequest(
						((CApplication) adapter.context.getApplicationContext())
								.getRequestQueue(),
						UrlBuilder.typeIdUrl("stat",
								"3", id));
		// 友盟统计
		com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "zhuifan_total");
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		intent.putExtra("cartoon_id", id);
		adapter.context.startActivity(intent);

		((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in,
				R.anim.porprety_out);
	}
}
