/*
 * Clears autoChangeFlag, letting automatic page changes resume after a touch paused them.
 */
package com.cyveza;

class ResumeScrollRunnable implements Runnable {
	final CusViewPager pager;

	ResumeScrollRunnable(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.autoChangeFlag = false;
	}
}
