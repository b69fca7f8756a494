/*
 * Opens the detail screen for the cartoon id captured when the row was bound, passing it as the
 * "cartoon_id" extra; it uses the adapter's context, which the cast in onClick requires to be an
 * Activity.
 */
package com.vallelor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elbeno.DetailActivity;

class WatchClickListener implements View.OnClickListener {
	private final String cartoonId;
	final WatchAdapter adapter;

	WatchClickListener(final WatchAdapter adapter, final String cartoonId) {
		this.adapter = adapter;
		this.cartoonId = cartoonId;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, DetailActivity.class);
		// 传入漫画Id
		intent.putExtra("cartoon_id", cartoonId);
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in, R.anim.porprety_out);
	}
}
