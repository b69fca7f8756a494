/*
 * A tap on either tab button moves the pager with a smooth scroll to page 0 for watch history or
 * page 1 for collections. Other ids are ignored.
 */
package com.brivotra;

import android.view.View;
import android.view.View.OnClickListener;

class TabClickListener implements OnClickListener {

	final MainTabFragment	owner;

	TabClickListener(MainTabFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fav_tab_watchlog: // 切换到最近观看界面
			owner.pager.setCurrentItem(0, true);
			break;
		case R.id.fav_tab_favorite: // 切换到我的收藏界面
			owner.pager.setCurrentItem(1, true);
			break;
		default:
			break;
		}
	}

}
