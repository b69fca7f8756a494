/*
 * Reacts to scroll-state changes of the pull-refresh list. When scrolling stops, it may trigger
 * load-more and reset the header and footer heights, and it shows or hides the back-to-top button;
 * onScroll does nothing.
 */
package com.cyveza;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

	final PullRefreshListView list;

	ListScrollListener(PullRefreshListView list) {
		this.list = list;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 停止滚动
			if (list.autoRefresh) {
				// This applies only when there are more items than visible rows, so a list that
				// fits on screen never loads more by scrolling.
				if (view.getCount() > view.getChildCount()) {
					if (view.getLastVisiblePosition() >= view.getCount() - 1
							&& !list.footerLoading) {
						list.startLoadMore();
						list.resetFooterHeight();
					}
				}
				if (view.getFirstVisiblePosition() < 2) {
					list.resetHeaderHeight();
				}
			}
			if(list.buttonVisible){
				// The button shows only once the first visible row is past position 3.
				if (view.getFirstVisiblePosition() > 3) {
					list.setButtonVisibleFlag(true);
				} else {
					list.setButtonVisibleFlag(false);
				}
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			if (list.buttonVisible) {
				list.setButtonVisibleFlag(false);
			}
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			// 快速滑动
			if (list.buttonVisible) {
				list.setButtonVisibleFlag(false);
			}
		}
	}

}
