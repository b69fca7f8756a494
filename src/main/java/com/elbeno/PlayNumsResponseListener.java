/*
 * Applies one page of the episode list to CartoonDetailFragment. A parsed result with code "200"
 * replaces the list on page 1 or appends to it otherwise, then refreshes the grid and shows the
 * collect, download and header controls. Any other result undoes the paging listeners' page
 * increment and stops further pull-up loading. Both paths end the refresh gesture, hide the
 * loading view and clear the monitor's timeout.
 */
package com.elbeno;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.jaltarel.PlayNum;
import com.jaltarel.PlayNums;
import com.xmyj_4399.devtool.utils.json.JsonUtils;

import org.json.JSONObject;

/**
 * 剧集列表获取成功回调
 */
class PlayNumsResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final CartoonDetailFragment owner;

    PlayNumsResponseListener(CartoonDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONObject response) {
        PlayNums playNums = JsonUtils.fromJson(PlayNums.class, response.toString());
        if (playNums != null
            && playNums.getCode().equals("200")) {
            if (owner.page == 1) {
                owner.episodes.clear();
            }
            owner.episodes.addAll(playNums.getResult()
                .getData());
            owner.progressText.setText(owner.buildStatusText(owner.watchRecord.getIndex_title()));
            // 三天内更新且未完结时，首集打标记
            if (System.currentTimeMillis() / 1000
                - Long.valueOf(playNums.getResult()
                    .getUpdate().equals("") ? "0" : playNums.getResult()
                    .getUpdate()) < 259200
                && owner.comicInfo.getStatus() != null
                && !owner.comicInfo.getStatus().contains("完结")
                && owner.page == 1 && !owner.episodes.isEmpty())
                ((PlayNum) owner.episodes.get(0)).setTag(true);
            owner.refreshEpisodes();
            // A page with fewer items than pagesize means there are no more pages. For example,
            // with pagesize 20 on page 2, 35 items (fewer than 40) turns off pull-up.
            if (owner.episodes != null
                && owner.episodes
                    .size() < Integer
                    .valueOf(playNums.getResult()
                        .getPagesize()) * owner.page) {
                owner.episodeGrid.setMode(Mode.PULL_FROM_START);
            }
            owner.collectCheckBox
                .setVisibility(View.VISIBLE);
            owner.downloadButton.setVisibility(View.VISIBLE);
            owner.headerBar.setVisibility(View.VISIBLE);
        } else {
            owner.episodeGrid
                .setMode(Mode.PULL_FROM_START);
            owner.page = owner.page - 1;
        }
        owner.episodeGrid.onRefreshComplete();
        owner.setLoadingVisible(false);
        owner.networkMonitor.setTimedOut(false);
    }
}
