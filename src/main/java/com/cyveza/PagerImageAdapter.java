package com.cyveza;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.support.v4.view.bd;
import android.view.View;

class PagerImageAdapter extends bd {
	final CusViewPager pager;

	PagerImageAdapter(CusViewPager pager) {
		this.pager = pager;
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}

	@Override
	public void a(View container) {
	}

	@Override
	public Object a(View view, int position) {
		((ViewPager) view).addView(pager.pageViews.get(position));
		return pager.pageViews.get(position);
	}

	@Override
	public void a(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable a() {
		// No state is saved, and a(Parcelable, ClassLoader) ignores whatever it receives.
		return null;
	}

	@Override
	public void b(View container) {
	}

	@Override
	public boolean a(View view, Object object) {
		return view == object;
	}

	@Override
	public int b() {
		// A null or empty pageViews reports 0 pages.
		return pager.pageViews == null || pager.pageViews.size() <= 0 ? 0 : pager.pageViews
				.size();
	}

	@Override
	public void a(View container, int position, Object object) {
		// Errors from removal, such as a position outside pageViews, are swallowed.
		try {
			((ViewPager) container).removeView(pager.pageViews.get(position));
		} catch (Exception e) {
		}
	}
}
