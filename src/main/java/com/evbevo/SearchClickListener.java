package com.evbevo;

import android.content.Intent;
import android.view.View;

import com.elbeno.SearchActivity;

/**
 * Opens SearchActivity when the search box is tapped.
 */
class SearchClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	SearchClickListener(BaseFragment paramBaseFragment) {
		this.fragment = paramBaseFragment;
	}
	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.fragment.getActivity(),
				SearchActivity.class);
		this.fragment.startActivity(localIntent);
	}
}
