/*
 * Supplies a list of fragments to a ViewPager by position. FragmentPagerAdapter calls getItem only
 * when its FragmentManager has no fragment stored for that position yet. The inherited
 * getItemPosition returns POSITION_UNCHANGED, so pages that already exist are kept across
 * notifyDataSetChanged.
 */
package com.norravex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;

	public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// A null list is treated as zero pages.
		if (fragments != null) {
			return fragments.size();
		}
		return 0;
	}
}
