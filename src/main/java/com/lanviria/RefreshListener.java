/*
 * Turns a pull refresh into loadCategories on its fragment. Load-more is left empty because
 * initList disables it.
 */
package com.lanviria;

import com.cyveza.LoadMoreStateListener;

class RefreshListener implements LoadMoreStateListener {
	
	final CategoryListFragment owner;

	public void onRefresh() {
		owner.loadCategories();
	}

	public void onLoadMore() {
	}
	
    RefreshListener(CategoryListFragment categorylistfragment)
    {
        owner = categorylistfragment;
    }
}
