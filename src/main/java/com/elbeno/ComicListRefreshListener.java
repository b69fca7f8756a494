/*
 * Pull-to-refresh restarts at page 1 and load-more advances it by one; both then call loadComics,
 * which reads the updated page.
 */
package com.elbeno;

import com.cyveza.LoadMoreStateListener;

class ComicListRefreshListener implements LoadMoreStateListener {
	
	final ComicListFragment fragment;
	
	ComicListRefreshListener(ComicListFragment comicListFragment) {
		fragment = comicListFragment;
	}

    @Override
    public void onRefresh() {
		fragment.page = 1;
		fragment.loadComics();
    }

    @Override
    public void onLoadMore() {
		fragment.page++;
		fragment.loadComics();
    }
}
