package com.evbevo;

import android.view.View;

/**
 * Consumes clicks so they never fall through the error page.
 */
class EmptyClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	EmptyClickListener(BaseFragment paramBaseFragment) {
		this.fragment = paramBaseFragment;
	}
	@Override
	public void onClick(View paramView) {
	}
}
