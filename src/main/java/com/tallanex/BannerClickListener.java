/*
 * Opens the target of a tapped banner. HomeFragment registers this as the pager's page-click
 * listener, so the index picks an entry in the owner's banner list. That entry's type, id, title,
 * url and picture go to openTarget, and an analytics event follows.
 */
package com.tallanex;

import com.cyveza.OnPageScrolledListener;
import com.jaltarel.BannerAndWordInfos;

class BannerClickListener implements OnPageScrolledListener {

	final HomeFragment owner;
	
	BannerClickListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onPageScrolled(int position) {
		// An index outside the list, or a banner list not yet built, is ignored, so nothing opens
		// and no event is sent.
		if (owner.banners != null && position >= 0 && position < owner.banners.size()) {
			BannerAndWordInfos.BannersInfo bannerInfo = owner.banners.get(position);
			owner.openTarget(bannerInfo.getType(), owner.banners
					.get(position).getId(),
					owner.banners
							.get(position).getTitle(),
					owner.banners
							.get(position).getUrl(),
					owner.banners.get(position)
							.getPic());
			com.umeng.analytics.MobclickAgent.onEvent(owner.getActivity(), "shou_huan_deng");
		}
	}

}
