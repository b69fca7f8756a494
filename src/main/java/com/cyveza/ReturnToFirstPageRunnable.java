/*
 * Jumps to page 0 without animation and requests a layout; it is scheduled after a left swipe on
 * the last page.
 */
package com.cyveza;

class ReturnToFirstPageRunnable implements Runnable {

	final PagerTouchListener touchListener;
	
	ReturnToFirstPageRunnable(PagerTouchListener touchListener){
		this.touchListener = touchListener;
	}
	@Override
	public void run() {
		touchListener.pager.viewPager.setCurrentItem(0, false);
		touchListener.pager.viewPager.requestLayout();
	}

}
