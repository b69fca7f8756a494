/*
 * Sets the cover image width from its laid-out height in an 83:110 ratio, then unregisters itself
 * so it runs once.
 */
package com.elbeno;

import android.view.ViewTreeObserver;

/**
 * 响应视图布局，并重置宽度
 */
class LayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CartoonDetailFragment owner;

	LayoutWidthListener(CartoonDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onGlobalLayout() {
		// Integer math truncates: a height of 220 px gives 220*83/110 = 166 px.
		int coverWidth =
			this.owner.coverImage.getHeight()
				* 83 / 110;
		this.owner.coverImage.getLayoutParams()
			.width = coverWidth;
		this.owner.coverImage
			.getViewTreeObserver()
			.removeGlobalOnLayoutListener(this);
	}
}
