/*
 * Does nothing on click, but setting it makes a view clickable, so it takes the taps.
 */
package com.evbevo;

import android.view.View;

class NoopClickListener implements View.OnClickListener {
	final BaseFragment fragment;
	NoopClickListener(BaseFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
	}
}
