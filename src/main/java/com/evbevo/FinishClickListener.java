package com.evbevo;

import android.view.View;

/**
 * Used by the title bar back button. It calls finish() on getActivity().
 */
class FinishClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	FinishClickListener(BaseFragment paramBaseFragment) {
		this.fragment = paramBaseFragment;
	}
	@Override
	public void onClick(View paramView) {
		this.fragment.getActivity().finish();
	}
}
