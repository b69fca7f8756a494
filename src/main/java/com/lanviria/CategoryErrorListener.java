package com.lanviria;

import com.a.a.ad;
import com.a.a.x;

class CategoryErrorListener implements x {
	
	final CategoryListFragment owner;

    CategoryErrorListener(CategoryListFragment categorylistfragment)
    {
        owner = categorylistfragment;
    }

    /**
     * This ends the refresh as unsuccessful and shows the network error view. Any list already
     * shown stays as it was.
     */
    public void a(ad verror)
    {
        owner.listView.stopRefresh(false);
        owner.setLoadingVisible(false);
        owner.setNetworkErrorVisible(true);
        owner.networkMonitor.setEnabled(false);
    }
}
