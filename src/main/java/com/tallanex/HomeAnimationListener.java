/*
 * Drives the home screen around the splash animation. On start, when both cached strings are
 * non-empty, it fills the banners, up to three hot-word labels and the comic rows from cached
 * JSON. On end, it hides the splash image, shows loading, triggers the comic list refresh,
 * installs the retry handler and runs the launch action.
 */
package com.tallanex;

import android.view.View;
import android.view.animation.Animation;

import com.jaltarel.BannerAndWordInfos;
import com.jaltarel.ComicInfos;
import com.xmyj_4399.devtool.utils.json.JsonParser;

class HomeAnimationListener implements Animation.AnimationListener {
	final HomeFragment owner;

	HomeAnimationListener(HomeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.getActivity().findViewById(R.id.iv_splash_screen).setVisibility(View.GONE);
		owner.setLoadingVisible(true);
		owner.comicList.checkRefreshTrigger();
		// The retry listener receives this listener and reaches the fragment through its owner
		// field.
		owner.setRetryClickListener(new HomeRetryClickListener(this));
		owner.handleLaunchAction();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

		// Both caches are needed together. With either one missing, nothing is drawn until the
		// refresh triggered at the animation's end.
		if (owner.cachedComicJson.equals("")
				|| owner.cachedBannerJson.equals("")) {
		} else {
			BannerAndWordInfos banners = JsonParser.parse(
					BannerAndWordInfos.class, owner.cachedBannerJson);
			owner.banners.addAll(banners.getResult().getBanners());
			owner.bannerPager.makeLoopList(owner.banners);
			owner.bannerAdapter.notifyDataSetChanged();
			owner.bannerPager.showIndicator(owner.banners.size());

			owner.words.clear();
			owner.words.addAll(banners.getResult().getWords());
			// Only indexes 0 to 2 reach the three text views. Further entries stay in words but
			// are not shown.
			for (int i = 0; i < owner.words.size(); i++) {

				switch (i) {
				case 0:
					owner.wordView1.setText(owner.words.get(i).getTitle());
					break;
				case 1:
					owner.wordView2.setText(owner.words.get(i).getTitle());
					break;
				case 2:
					owner.wordView3.setText(owner.words.get(i).getTitle());
					break;
				default:
					break;
				}

			}
			ComicInfos infos = JsonParser.parse(
					ComicInfos.class, owner.cachedComicJson);

			owner.comicItems.clear();
			owner.comicItems.addAll(infos.getResult().getData());
			// Rebuilds comicRows from comicItems, with 3 as the row argument, before the adapter
			// is notified.
			owner.groupIntoRows(owner.comicItems, owner.comicRows, 3);
			owner.comicAdapter.notifyDataSetChanged();
		    owner.comicList.setVisibility(View.VISIBLE);
		}

	}

}
