/*
 * Any click calls the pager's autoScrollNext, without checking which view was clicked.
 */
package com.cyveza;

import android.view.View;

class PagerClickListener implements View.OnClickListener {

	final CusViewPager pager;

	PagerClickListener(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.autoScrollNext();
	}

}
