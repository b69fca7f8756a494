/*
 * Keeps the tab bar and toolbar in step when the pager selects a page. It checks the matching
 * radio button and shows the clear button on history or the edit button on collections.
 */
package com.brivotra;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

	final MainTabFragment	owner;

	TabPageChangeListener(MainTabFragment aOwner) {
		owner = aOwner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			owner.tabGroup.check(R.id.fav_tab_watchlog);
			// Leaving the collections page ends its edit mode, which clears checks and the popup,
			// and the edit controls are also reset directly.
			CollectFragment collect = (CollectFragment) owner.fragments.get(1);
			if (collect != null) {
				collect.exitEditMode(owner.getActivity());
			}
			owner.editButton.setText("编辑");
			owner.editIcon.setVisibility(View.VISIBLE);
			owner.bottomBar.setVisibility(View.GONE);
			owner.clearButton.setVisibility(View.VISIBLE);
			owner.editButton.setVisibility(View.GONE);
			break;
		case 1:
			owner.tabGroup.check(R.id.fav_tab_favorite);
			// Arriving on collections shows the idle edit icon and hides the bottom bar.
			owner.editIcon.setVisibility(View.VISIBLE);
			owner.bottomBar.setVisibility(View.GONE);
			owner.clearButton.setVisibility(View.GONE);
			owner.editButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
