/*
 * Lists comics one per row, with a cover, title, author, category, status and latest-episode line.
 * getView inflates once per recycled row, caches views in a ComicViewHolder and rebinds every
 * field. The status decides both the status color and how buildEpisodeText renders the latest
 * episode title. That result is parsed as HTML so the episode number appears highlighted. The
 * cover height is computed once from the screen width and reused; clicks go to ComicClickListener
 * through the package-private context.
 */
package com.norravex;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.jaltarel.ComicInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ComicListAdapter extends BaseAdapter {

    private ImageLoaderManager imageLoader;
    Context context;
    private List<ComicInfo> comics;

    /**
     * 漫画卡片图片高度
     */
    private int coverHeight = 0;

    public ComicListAdapter(Context context, List<ComicInfo> comics) {
        this.context = context;
        this.comics = comics;
        imageLoader = ((CApplication) context.getApplicationContext())
                .getImageManager();
    }

    /**
     * Strips every non-digit from the title and wraps the remaining digits in a highlighted font
     * tag, with the updating prefix when type is 1 and the completed prefix for any other type.
     * Example: "Ep 12" gives digits "12", which type 1 wraps after the updating prefix. A title
     * with no digits is returned unchanged, and an empty title gives an empty string. Digits from
     * separate numbers are joined, so "1-2" becomes "12".
     */
    private String buildEpisodeText(String title, int type) {
        String episode = "";
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(title);
        String digits = m.replaceAll("");

        if (!title.equals("")) {
            if (!digits.equals("")) {

                if (type == 1) {
                    episode = "更新至<font color='#FEF000'>" + digits + "</font>集";
                } else {
                    episode = "全<font color='#FEF000'>" + digits + "</font>集";
                }

            } else {
                episode = title;
            }
        }
        return episode;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        if (comics != null) {
            return comics.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return comics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ComicViewHolder holder;
        if (convertView == null) {
            holder = new ComicViewHolder();
            convertView = View.inflate(context, R.layout.main_fragment_comic_item, null);
            // Computed only on the first inflation, from AppConfig.screenWidth. Example: a width
            // of 1080 px and dpToPx(20) of 60 give 1020 * 220 / 581 = 386 px after integer
            // division.
            if (coverHeight == 0) {
                coverHeight = (AppConfig.screenWidth - AppUtils.dpToPx(context, 20.0F)) * 220
                        / 581;
            }
            holder.container = convertView
                    .findViewById(R.id.index_latest_update_item_container);
            holder.cover = (ImageView) convertView
                    .findViewById(R.id.index_latest_update_item_cover);
            holder.cover.getLayoutParams().height = coverHeight;// 不同屏幕适配
            holder.latestEpisode = (TextView) convertView
                    .findViewById(R.id.index_latest_update_item_episode);
            holder.title = (TextView) convertView
                    .findViewById(R.id.index_latest_update_item_title);
            holder.author = (TextView) convertView
                    .findViewById(R.id.index_latest_update_item_author);
            holder.category = (TextView) convertView
                    .findViewById(R.id.index_latest_update_item_category);
            holder.status = (TextView) convertView
                    .findViewById(R.id.index_latest_update_item_status);
            convertView.setTag(holder);
        } else {
            holder = (ComicViewHolder) convertView.getTag();
        }

        ComicInfo processedComic = comics.get(position);
        // 获取漫画封面图片
        imageLoader.displayImage(processedComic.getPic(),
                holder.cover, 0);
        // This plain text is replaced by the HTML-formatted episode line in either branch below.
        holder.latestEpisode.setText(processedComic.getLatestepisodetitle());
        holder.title.setText(processedComic.getTitle());
        holder.author.setText(processedComic.getAuthor());
        holder.category.setText(processedComic.getCatecate());
        holder.status.setText(processedComic.getStatus());
        // contains rather than equals, so any status text that includes the completed marker
        // counts as completed and gets the green color with type 2. Every other status gets the
        // other color with type 1.
        if (processedComic.getStatus().contains("完结")) {
            holder.status.setTextColor(Color.parseColor("#80C551"));
            holder.latestEpisode
                    .setText(Html.fromHtml(buildEpisodeText(
                            processedComic.getLatestepisodetitle(), 2)));
        } else {
            holder.status.setTextColor(Color.parseColor("#FF573A"));
            holder.latestEpisode
                    .setText(Html.fromHtml(buildEpisodeText(
                            processedComic.getLatestepisodetitle(), 1)));
        }
        // A new listener per bind makes a recycled row open the comic it now shows.
        holder.container.setOnClickListener(new ComicClickListener(this, processedComic.getId()));
        return convertView;
    }

}
