/*
 * Pauses automatic page changes when a finger goes down, and schedules autoRunnable 3 seconds
 * after up or cancel. A release that moved under 5 pixels on both axes counts as a tap and is
 * reported to pageClickListener. Without friendlyLoop, a swipe of over 20 pixels past either end
 * schedules a jump to the other end 100 ms later.
 */
package com.cyveza;

import android.view.MotionEvent;
import android.view.View;

class PagerTouchListener implements View.OnTouchListener {
	final CusViewPager pager;

	PagerTouchListener(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pager.autoChangeFlag = true;// 按下时就禁止自动滚动
			if (pager.autoChangePage) {
				pager.handler.removeCallbacks(pager.autoRunnable);// 停止自动滚动
			}
			pager.downX = event.getX();
			pager.downY = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			if (pager.autoChangePage) {
				pager.handler.postDelayed(pager.autoRunnable, 3000);
			}
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - pager.downX;
			float dxx = Math.abs(dx);
			float dyy = Math.abs(event.getY() - pager.downY);
			if (pager.autoChangePage) {
				pager.handler.postDelayed(pager.autoRunnable, 3000);
			}
			if (dxx < 5 && dyy < 5) {
				if (pager.pageClickListener != null) {
					pager.pageClickListener.onPageScrolled(pager.currentIndex);
					v.setTag(false);
				}
			}
			if (!pager.friendlyLoop) {
				boolean isLastFirst = dxx > 20 && dx > 0;
				boolean isFirstLast = dxx > 20 && dx < 0;
				if (isFirstLast) {
					if (pager.currentIndex == pager.dotCount - 1) {
						pager.handler.postDelayed(new ReturnToFirstPageRunnable(this), 100);
					}
				}
				if (isLastFirst) {
					if (pager.currentIndex == 0) {
						pager.handler.postDelayed(new ToLastPageRunnable(this), 100);
					}
				}
			}
		}

		// Returning false leaves the event to the view's own handling, so swiping still works.
		return false;
	}

}
