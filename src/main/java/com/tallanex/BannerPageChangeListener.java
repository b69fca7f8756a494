/*
 * Keeps the banner pager's caption in step with the selected page by showing that banner's title,
 * reading the list by position without a range check.
 */
package com.tallanex;

import com.cyveza.OnPageSelectedListener;

class BannerPageChangeListener implements OnPageSelectedListener {

	final HomeFragment owner;
	
	BannerPageChangeListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageSelected(int position) {
		owner.bannerPager.getCusTextView().setText(
				owner.banners.get(position).getTitle());
	}

}
