package com.ui.list;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over a fixed list of prebuilt views. instantiateItem adds the view at the given
 * position to the container and returns that view as its key; destroyItem removes it again. The
 * pager keeps no saved state.
 */
public class ListPagerAdapter extends PagerAdapter {

	@Override
	public Parcelable saveState() {
		return null;
	}

	private List<View> views;

	public ListPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views != null ? views.size() : 0;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = null;
		// An out-of-range position or a null list adds nothing and returns null.
		if (views != null && position < views.size()) {
			view = views.get(position);
			container.addView(view);
		}
		return view;

	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, so this is a plain equality check.
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		// do nothing
	}
}
