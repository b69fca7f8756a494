/*
 * Keeps the pager's currentIndex in step with the selected page and tells the state listener
 * whether the last page was reached. It also highlights the matching indicator dot and forwards
 * the position to pageChangeListener. In friendlyLoop mode, once scrolling stops on an end page,
 * it jumps without animation to page dotCount - 2 or 1.
 */
package com.cyveza;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

class PagerPageChangeListener implements OnPageChangeListener {
	final CusViewPager pager;

	PagerPageChangeListener(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void onPageSelected(int position) {
		pager.currentIndex = position;
		// onPageLast fires only when a listener is set and position equals pageViews.size() - 1;
		// otherwise onPageNormal fires if a listener exists.
		if (pager.pageViews != null && pager.currentIndex == pager.pageViews.size() - 1
				&& pager.pageSelectedListener != null) {
			pager.pageSelectedListener.onPageLast();
		} else {
			if (pager.pageSelectedListener != null) {
				pager.pageSelectedListener.onPageNormal();
			}
		}
		if (pager.friendlyLoop) {
			if (pager.indicatorLayout.getVisibility() == View.VISIBLE && pager.dotViews != null) {
				// With the end pages remapped, dot i is lit for index i + 1. For example, with
				// dotCount 5, position 4 maps to 1 and lights dot 0, and position 0 maps to 3 and
				// lights dot 2.
				int fixedIndex = pager.currentIndex;
				if(pager.currentIndex == pager.dotCount - 1){
					fixedIndex = 1;
				}
				if (pager.currentIndex == 0) {
					fixedIndex = pager.dotCount - 2;
				}
				for (int i = 0; i < pager.dotViews.length; i++) {
					if (fixedIndex - 1 != i) {
						pager.dotViews[i].setBackgroundResource(pager.unselectedDotRes);
					} else {
						pager.dotViews[i].setBackgroundResource(pager.selectedDotRes);
					}
				}
			}
		} else {
			if (pager.indicatorLayout.getVisibility() == View.VISIBLE && pager.dotViews != null) {
				for (int i = 0; i < pager.dotViews.length; i++) {
					// Without the loop, dot i is lit exactly when i equals the position.
					if (position != i) {
						pager.dotViews[i].setBackgroundResource(pager.unselectedDotRes);
					} else {
						pager.dotViews[i].setBackgroundResource(pager.selectedDotRes);
					}
				}
			}
		}
		if(pager.pageChangeListener != null){
			pager.pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pager.friendlyLoop) {
			// Once scrolling settles on an end page, currentIndex is remapped before calling
			// setCurrentItem(index, false): 0 becomes dotCount - 2, and dotCount - 1 becomes 1.
			if(state == ViewPager.SCROLL_STATE_IDLE){
				if (pager.currentIndex == 0) {
					pager.currentIndex = pager.dotCount - 2;
					pager.viewPager.setCurrentItem(pager.currentIndex, false);
				} else if (pager.currentIndex == pager.dotCount - 1) {
					pager.currentIndex = 1;
					pager.viewPager.setCurrentItem(pager.currentIndex, false);
				}
			}
		}
	}
}
