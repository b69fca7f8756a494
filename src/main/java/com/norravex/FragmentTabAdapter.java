package com.norravex;

import android.support.v4.app.Fragment;
import android.support.v4.app.af;
import android.support.v4.app.ap;

import java.util.List;

/**
 * Pages are the given fragments in list order; a null list gives zero pages.
 */
public class FragmentTabAdapter extends ap {

	private List<Fragment> fragments;

	public FragmentTabAdapter(af fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}

	@Override
	public Fragment a(int position) {
		return fragments.get(position);
	}

	@Override
	public int b() {
		if (fragments != null) {
			return fragments.size();
		}
		return 0;
	}
}
