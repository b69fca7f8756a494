/*
 * Turns the home recommendation response into banners and word links. Only a parsed body with code
 * "200" and text unlike the cached copy is used. That text is saved to preferences, the banner and
 * word lists are replaced, the pager's loop list, adapter and indicator are refreshed, and up to
 * three labels get new titles.
 */
package com.tallanex;

import com.android.volley.Response;
import com.jaltarel.BannerAndWordInfos;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

class BannerResponseListener implements Response.Listener<JSONObject>{
	
	final HomeFragment owner;

	BannerResponseListener(HomeFragment owner){
		this.owner = owner;
	}
	
	@Override
	public void onResponse(JSONObject response) {
		BannerAndWordInfos bannerAndWords = JsonUtils.fromJson(
				BannerAndWordInfos.class, response.toString());
		if (bannerAndWords != null && bannerAndWords.getCode().equals("200")) {
			// Text equal to the last accepted response skips every rebuild, so unchanged data does
			// not reset the pager or labels.
			if (!owner.cachedBannerJson.equals(response.toString())) {
				owner.preferences.setRecommendBw(response.toString());
				owner.cachedBannerJson = response.toString();
				owner.banners.clear();
				owner.banners.addAll(bannerAndWords.getResult().getBanners());
				
				owner.bannerPager.makeLoopList(owner.banners);
				owner.bannerAdapter.notifyDataSetChanged();
				owner.bannerPager.showIndicator(owner.banners.size());
				// 更新底部文字入口
				owner.words.clear();
				owner.words.addAll(bannerAndWords.getResult().getWords());
				// Only indices 0 to 2 have a label, and larger indices fall through the switch.
				// With fewer than three words, the remaining labels keep their earlier text.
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
					}
				}
			}
		}
		// Comics load after every banner response, even non-200 or unchanged ones, before this
		// request's setTimedOut(false).
		owner.loadComics();
		owner.networkMonitor.setTimedOut(false);
	}
	
}
