/*
 * Opens SearchActivity when the search icon is tapped. It uses BaseFragment.startActivity, so the
 * same enter and exit animation plays.
 */
package com.evbevo;

import android.content.Intent;
import android.view.View;

import com.elbeno.SearchActivity;

class SearchIconClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	SearchIconClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(
				this.fragment.getActivity(), SearchActivity.class);
		this.fragment.startActivity(intent);
	}
}
