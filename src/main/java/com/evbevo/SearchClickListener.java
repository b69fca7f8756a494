/*
 * Opens SearchActivity when the search box is tapped. It goes through BaseFragment.startActivity,
 * so the fragment enter and exit animation also plays.
 */
package com.evbevo;

import android.content.Intent;
import android.view.View;

import com.elbeno.SearchActivity;

class SearchClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	SearchClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.fragment.getActivity(),
				SearchActivity.class);
		this.fragment.startActivity(intent);
	}
}
