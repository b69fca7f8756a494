/*
 * Callbacks for a pull-to-refresh action and a load-more request.
 */
package com.cyveza;

public interface LoadMoreStateListener {

	void onRefresh();

	void onLoadMore();

}
