/*
 * Supplies the pager's prebuilt pageViews to the ViewPager. Each position adds and returns the
 * view at that index, and the view itself serves as the page key, so isViewFromObject is an
 * identity check. No page state is saved or restored.
 */
package com.cyveza;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

class PagerImageAdapter extends PagerAdapter {
	final CusViewPager pager;

	PagerImageAdapter(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public void startUpdate(View container) {
	}

	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView(pager.pageViews.get(position));
		return pager.pageViews.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		// No state is saved, and restoreState(Parcelable, ClassLoader) ignores whatever it receives.
		return null;
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null or empty list yields 0 pages.
		return pager.pageViews == null || pager.pageViews.size() <= 0 ? 0 : pager.pageViews
				.size();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		// Any exception from removing the page, such as an index past a shrunken pageViews, is
		// caught and ignored.
		try {
			((ViewPager) container).removeView(pager.pageViews.get(position));
		} catch (Exception e) {
		}
	}
}
