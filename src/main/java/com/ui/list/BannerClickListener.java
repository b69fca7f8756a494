/*
 * Click handler for a banner row. It first queues a stat request built from the banner's title and
 * picture, then logs an analytics event. After that it opens a screen chosen by the banner's type
 * string. Type "1" opens the detail screen, "2" the card screen, "3" the category screen and "4"
 * the web screen; any other type only records the stat and the event.
 */
package com.ui.list;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evbevo.CApplication;
import com.evbevo.UrlBuilder;
import com.evbevo.AppUtils;
import com.elbeno.DetailActivity;
import com.elbeno.WebActivity;
import com.lanviria.CategoryDetailActivity;
import com.jaltarel.ComicInfo;
import com.tallanex.CardDetailActivity;

class BannerClickListener implements View.OnClickListener {


    /**
     * Gives access to the adapter's context, which serves as the launch context and must be an
     * Activity for the transition cast.
     */
    final ComicListAdapter adapter;
    private final ComicInfo comic;

    BannerClickListener(ComicListAdapter comicListAdapter, ComicInfo info) {
        this.adapter = comicListAdapter;
        this.comic = info;
    }

    @Override
    public void onClick(View view) {
        // The stat request is queued before navigation, so it is sent even when the type matches
        // no case.
        AppUtils.addStringRequest(((CApplication) adapter.context.getApplicationContext()).getRequestQueue(),
                UrlBuilder.publishUrl("stat", "9", comic.getTitle(), comic.getPic()));

        com.umeng.analytics.MobclickAgent.onEvent(adapter.context, "shou_banner");

        String type = comic.getType();
        // A string switch throws NullPointerException when the type is null, so a banner needs a
        // non-null type.
        switch (type) {
            case "1":
                Intent detailIntent = new Intent(adapter.context, DetailActivity.class);
                detailIntent.putExtra("cartoon_id", comic.getId());
                // Each case starts its activity and then applies the same enter and exit
                // animations, which needs adapter.context to be an Activity; any other Context
                // would throw ClassCastException.
                adapter.context.startActivity(detailIntent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in,
                        R.anim.porprety_out);
                break;
            case "3":
                Intent categoryIntent = new Intent(adapter.context, CategoryDetailActivity.class);
                categoryIntent.putExtra("category_id", comic.getId());
                categoryIntent.putExtra("category_title", comic.getTitle());
                adapter.context.startActivity(categoryIntent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in,
                        R.anim.porprety_out);
                break;
            case "2":
                Intent cardIntent = new Intent(adapter.context, CardDetailActivity.class);
                cardIntent.putExtra("card_id", comic.getId());
                cardIntent.putExtra("card_title", comic.getTitle());
                adapter.context.startActivity(cardIntent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in,
                        R.anim.porprety_out);
                break;
            case "4":
                Intent webIntent = new Intent(adapter.context, WebActivity.class);
                // Web banners pass the banner's URL rather than its id, unlike the other three
                // cases.
                webIntent.putExtra("web_url", comic.getUrl());
                adapter.context.startActivity(webIntent);
                ((Activity) adapter.context).overridePendingTransition(R.anim.porprety_in,
                        R.anim.porprety_out);
                break;
        }
    }
}
