/*
 * A scroll listener that is also told when the header view changes.
 */
package com.cyveza;

import android.view.View;
import android.widget.AbsListView;

public interface ListHeaderScrollListener extends AbsListView.OnScrollListener {
	void onHeaderViewChanged(View headerView);
}
