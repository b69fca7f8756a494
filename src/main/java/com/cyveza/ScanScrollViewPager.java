/*
 * A ViewPager whose swiping can be switched off. While disabled, it declines touch events and
 * ignores scrollTo calls, so its scroll offset stays fixed. It keeps a reference to its owning
 * CusViewPager.
 */
package com.cyveza;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScanScrollViewPager extends ViewPager {
	
	final CusViewPager pager;

	private boolean scanScrollEnabled = true;

	public ScanScrollViewPager(CusViewPager cusViewPager, Context context) {
		super(context);
		this.pager = cusViewPager;
	}

	public ScanScrollViewPager(CusViewPager cusViewPager, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.pager = cusViewPager;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scanScrollEnabled) {
			return super.onTouchEvent(event);
		}
		// Returning false declines the gesture and leaves it to the parent views.
		return false;
	}

	@Override
	public void scrollTo(int x, int y) {
		if (scanScrollEnabled) {
			super.scrollTo(x, y);
		}
	}

	/** 设置ViewPager是否可以滚动 **/
	public void setScanScroll(boolean enabled) {
		this.scanScrollEnabled = enabled;
	}
}
