/*
 * Receives the current page index; PagerTouchListener calls it on a tap.
 */
package com.cyveza;

public interface OnPageScrolledListener {
	void onPageScrolled(int currentItem);
}
