/*
 * Opens DetailActivity for one comic row of ComicListAdapter, passing the id captured at bind time
 * as the cartoon_id extra and then applying the transition animation. Unlike the card and grid
 * listeners, it sends no stat request. The adapter's context must be an Activity for the cast.
 */
package com.norravex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elbeno.DetailActivity;

/** 漫画卡事件监听 */
class ComicClickListener implements View.OnClickListener {

	final ComicListAdapter adapter;
	private final String comicId;

	ComicClickListener(ComicListAdapter adapter, String id) {
		this.adapter = adapter;
		this.comicId = id;
	}

	@Override
	public void onClick(View v) {
		// 打开漫画详情
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		intent.putExtra("cartoon_id", comicId);
		adapter.context.startActivity(intent);

		((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in,
				R.anim.porprety_out);
	}
}
