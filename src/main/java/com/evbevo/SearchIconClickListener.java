package com.evbevo;

import android.content.Intent;
import android.view.View;

import com.elbeno.SearchActivity;

/**
 * Opens SearchActivity from the search icon, the same as tapping the box.
 */
class SearchIconClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	SearchIconClickListener(BaseFragment paramBaseFragment) {
		this.fragment = paramBaseFragment;
	}
	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(
				this.fragment.getActivity(), SearchActivity.class);
		this.fragment.startActivity(localIntent);
	}
}
