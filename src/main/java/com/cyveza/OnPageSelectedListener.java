/*
 * Receives the position of the newly selected page from PagerPageChangeListener.
 */
package com.cyveza;

public interface OnPageSelectedListener {
	void onPageSelected(int currentItem);
}
