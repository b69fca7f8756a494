/*
 * On click, passes control to the pager's autoScrollNext without looking at the clicked view.
 */
package com.cyveza;

import android.view.View;

class PagerNextClickListener implements View.OnClickListener {
	final CusViewPager pager;

	PagerNextClickListener(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.autoScrollNext();
	}

}
