/*
 * Stores headerContent's height in headerHeight on the first global layout, once the view has been
 * measured, then unregisters itself so this runs only once.
 */
package com.cyveza;

import android.view.ViewTreeObserver;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final PullRefreshListView list;

	HeaderLayoutListener(PullRefreshListView list) {
		this.list = list;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onGlobalLayout() {
		list.headerHeight = list.headerContent.getHeight();
		list.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}

}
