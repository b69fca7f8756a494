/*
 * Jumps without animation to item dotCount, then requests a layout; it is scheduled after a right
 * swipe on the first page.
 */
package com.cyveza;

class ToLastPageRunnable implements Runnable {

	final PagerTouchListener touchListener;

	ToLastPageRunnable(PagerTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		touchListener.pager.viewPager.setCurrentItem(touchListener.pager.dotCount, false);
		touchListener.pager.viewPager.requestLayout();
	}

}
