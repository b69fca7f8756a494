/*
 * Fills the cartoon detail screen from a detail response by parsing it into CartoonInfos, storing
 * the result on the fragment and writing the cover, title, author, category, status and source
 * views. The isdown flag picks the path. A value of "0" goes on to loadEpisodeList, and any other
 * value shows a takedown notice page instead. The summary and the notice are HTML-escaped and
 * loaded into WebViews. The fragment's timed-out flag is cleared last whatever the outcome.
 */
package com.elbeno;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jaltarel.CartoonInfos;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import org.json.JSONObject;

class CartoonDetailLoadListener implements com.android.volley.Response.Listener<JSONObject> {
	
	final CartoonDetailFragment detailFragment;
	
	CartoonDetailLoadListener(CartoonDetailFragment fragment) {
		detailFragment = fragment;
	}

    @Override
    public void onResponse(JSONObject response) {
		CartoonInfos cartoons = JsonParser.parse(CartoonInfos.class, response.toString());
		if (cartoons != null) {
			// Only code "200" updates the screen; a parse failure or any other code leaves the
			// views as they were but still reaches the timeout reset at the end.
			if (cartoons.getCode().equals("200")) {
				detailFragment.comicInfo = cartoons.getResult();
				detailFragment.cacheManager.displayImage(detailFragment.comicInfo.getPic(), detailFragment.coverImage, 0);
				detailFragment.titleText2.setText(detailFragment.comicInfo.getTitle());
				detailFragment.statusText.setText(detailFragment.comicInfo.getAuthor());
				detailFragment.latestText.setText(detailFragment.comicInfo.getCatecate());
				// isdown "1" replaces the status text with a takedown label in orange-red and
				// hides the source line; any other value, "0" included, takes the status branch.
				if (detailFragment.comicInfo.getIsdown().equals("1")) {
					detailFragment.watchText.setText("已下架");
					detailFragment.watchText.setTextColor(Color.parseColor("#FF573A"));
					TextView detailSourceText = (TextView) detailFragment.findContentView(R.id.detail_source_tv);
					detailSourceText.setVisibility(View.GONE);
				} else {
					detailFragment.watchText.setText(detailFragment.comicInfo.getStatus());
					// The null check guards contains(); a status containing the finished marker is
					// shown green, anything else, null included, is orange-red.
					if (detailFragment.comicInfo.getStatus() != null && detailFragment.comicInfo.getStatus().contains("完结")) {
						detailFragment.watchText.setTextColor(Color.parseColor("#80C551"));
					} else {
						detailFragment.watchText.setTextColor(Color.parseColor("#FF573A"));
					}
					// A null source becomes empty so the equals chain can run; a value matching
					// none of the four branches that set text leaves the source text and share
					// image as they were.
					String source = detailFragment.comicInfo.getSource() == null ? "" : detailFragment.comicInfo.getSource();
					TextView srcContent = (TextView) detailFragment.detailPage.findViewById(R.id.source_content);
					if (source.equals("iqiyi")) {
						srcContent.setText("本视频由爱奇艺提供，包括播放视频域名和视频资源爱奇艺信息网络传播视听节目许可证0110544号");
						detailFragment.shareImage.setBackgroundResource(R.drawable.aiqiyi);
					} else if (source.equals("tudou")) {
						srcContent.setText("本视频由土豆网提供，包括视频域名和视频资源土豆网信息网络传播视听许可证0908301号");
						detailFragment.shareImage.setBackgroundResource(R.drawable.tudou);
					} else if (source.equals("sohu")) {
						srcContent.setText("本视频由搜狐网提供，包括视频域名和视频资源");
						detailFragment.shareImage.setBackgroundResource(R.drawable.sohu);
					} else if (source.equals("letv")) {
						srcContent.setText("本视频由乐视网提供，包括视频域名和视频资源乐视网信息网络传播视听许可证0105097号");
						detailFragment.shareImage.setBackgroundResource(R.drawable.letv);
					} else if (source.equals("youku")) {
					} else if (source.equals("cntv")) {
					}
				}
				// The instruction goes through htmlText, so markup in it shows as literal text; a
				// null instruction renders as the word null.
				String summary = "<html><head>" + "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>" + "</head><body>" + "<p style='text-indent:2em;color:#888888;background-color:#ffffff;'>" + htmlText(detailFragment.comicInfo.getInstruction()) + "</p>" + "</body></html> "; 
				WebView webview = (WebView) detailFragment.detailPage.findViewById(R.id.cartoon_summary_content);
				webview.loadData(summary, "text/html; charset=UTF-8", null);
				if (detailFragment.comicInfo.getIsdown().equals("0")) {
					detailFragment.loadEpisodeList();
				} else {
					// With no episode load to finish it, loading is hidden here; the collect box
					// and header bar are shown and the title header is hidden.
					detailFragment.setLoadingVisible(false);
					detailFragment.collectCheckBox.setVisibility(View.VISIBLE);
					detailFragment.headerBar.setVisibility(View.VISIBLE);
					View headerView = detailFragment.findContentView(R.id.cartoon_detail_title);
					headerView.setVisibility(View.GONE);
					String content = "<html><head>" + "<meta http-equiv='Content-Type' content='text/html; charset=utf-8'/>" + "</head><body>" + "<p style='text-indent:2em;color:#333333;background-color:#ffffff;'>" + "尊敬的动漫用户，应版权方要求或按照国家的法律法规，现已删除清理《" + htmlText(detailFragment.comicInfo.getTitle()) + "》动画的所有内容，请喜欢这部动画的动漫迷们购买和观看正版。为此给各位动漫迷们带来的不便，敬请谅解。感谢您对小鹿动画片的支持和厚爱。" + "</p>" + "</body></html> ";
					WebView noCopyrightContent = (WebView) detailFragment.findContentView(R.id.no_copyright_content);
					noCopyrightContent.setVisibility(View.VISIBLE);
					noCopyrightContent.loadData(content, "text/html; charset=UTF-8", null);
				}
			} 
		}
		detailFragment.networkMonitor.setTimedOut(false);
    }

	/**
	 * Escapes text for HTML; null maps to the literal string "null" instead of throwing.
	 */
	private static String htmlText(String text) {
		return text == null ? "null" : TextUtils.htmlEncode(text);
	}
    
}
