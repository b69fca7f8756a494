package com.evbevo;

import android.view.View;

/**
 * Used by the title bar back button. It calls finish() on getActivity().
 */
class FinishClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	FinishClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
		this.fragment.getActivity().finish();
	}
}
