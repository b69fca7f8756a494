/*
 * Any click calls the pager's autoScrollNext; the clicked view is not inspected.
 */
package com.cyveza;

import android.view.View;

class PagerDotClickListener implements View.OnClickListener {
	final CusViewPager pager;

	PagerDotClickListener(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onClick(View v) {
		pager.autoScrollNext();
	}
}
