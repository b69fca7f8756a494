/*
 * Adapter for a grid of episode cells. Each cell's height is one sixth of the screen width, and
 * tagged episodes show a badge sized to half a cell. The title is reduced to its digits when it
 * has any, and the cell whose id equals selectedId is highlighted. Because cells are recycled,
 * every getView call resets badge visibility, text, colors and tag.
 */
package com.ui.list;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbevo.AppUtils;
import com.cyveza.BadgeView;
import com.jaltarel.PlayNum;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PlayNumAdapter extends BaseAdapter {

    private final String tag = this.getClass().getSimpleName();

    private Drawable badgeBackground;

    private List<PlayNum> items;

    private Context context;

    /**
     * An empty string means nothing is selected; a change shows up the next time getView runs for
     * each cell.
     */
    private String selectedId;

    private int itemWidth = 0;

    /**
     * Compiled once in the constructor and reused for every cell, instead of being compiled on
     * each getView call.
     */
    private Pattern nonDigitPattern;

    private Matcher digitMatcher;

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public PlayNumAdapter(Context context, List<PlayNum> items, String id) {
        this.context = context;
        this.items = items;
        this.selectedId = id;
        this.badgeBackground = context.getResources().getDrawable(R.drawable.episode_new_badge);
        this.nonDigitPattern = Pattern.compile("[^0-9]");
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View itemView, ViewGroup viewGroup) {
        PlayNumViewHolder playNumViewHolder;
        if (null == itemView) {
            playNumViewHolder = new PlayNumViewHolder(this);

            itemView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.detail_episode_grid_item, null);
            playNumViewHolder.titleView = (TextView) itemView.findViewById(R.id.cell_title);
            if (itemWidth == 0) {
                // Example: a 1080 px wide screen gives 180 px cells and 90 by 90 px badges.
                itemWidth = AppUtils.getScreenWidth(context) / 6;
            }
            playNumViewHolder.titleView.getLayoutParams().height = itemWidth;

            playNumViewHolder.badgeView = new BadgeView(context, playNumViewHolder.titleView);
            playNumViewHolder.badgeView.setBadgePosition(1);
            playNumViewHolder.badgeView.setBadgeMargin(AppUtils.dpToPx(context, 0.0f), AppUtils.dpToPx(context, 0.0f));
            playNumViewHolder.badgeView.setBackgroundDrawable(badgeBackground);
            playNumViewHolder.badgeView.setBadgeSize(itemWidth / 2, itemWidth / 2);
            itemView.setTag(playNumViewHolder);
        } else {
            playNumViewHolder = (PlayNumViewHolder) itemView.getTag();
        }

        PlayNum item = items.get(position);
        //Tag
        if (item.isTag()) {
            playNumViewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            playNumViewHolder.badgeView.hide();
        }
        //标题
        digitMatcher = nonDigitPattern.matcher(item.getTitle());
        // Removes every non-digit character: "Ep 12" becomes "12" and "Ep 1.5" becomes "15", while
        // "Trailer" becomes empty and so the full title is shown.
        String title = digitMatcher.replaceAll("");
        if (title.equals("")) {
            playNumViewHolder.titleView.setText(item.getTitle());
        } else {
            playNumViewHolder.titleView.setText(title);
        }
        //背景色
        if (!selectedId.equals("") && selectedId.equals(item.getId())) {
            playNumViewHolder.titleView.setTextColor(Color.parseColor("#FFFFFF"));
            playNumViewHolder.titleView.setBackgroundColor(Color.parseColor("#FF9A2E"));
        } else {
            playNumViewHolder.titleView.setTextColor(Color.parseColor("#333333"));
            playNumViewHolder.titleView.setBackgroundResource(R.drawable.list_bg_normal);
        }
        //数据
        playNumViewHolder.titleView.setTag(item.getId());

        return itemView;
    }

}
