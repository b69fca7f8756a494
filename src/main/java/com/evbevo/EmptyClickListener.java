/*
 * Does nothing on click, but setting it makes a view clickable, so it takes the taps.
 */
package com.evbevo;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	EmptyClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
	}
}
