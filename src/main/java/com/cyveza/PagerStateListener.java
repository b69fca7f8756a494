/*
 * Told whether the pager is on its last page or on any other page.
 */
package com.cyveza;

public interface PagerStateListener {

	void onPageNormal();

	void onPageLast();

}
