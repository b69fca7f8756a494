/*
 * Backs a list of saved titles by packing three Collect items into each row, so row r shows items
 * 3r, 3r+1 and 3r+2. getView fills the three cells and attaches click listeners that hold the row
 * number; those listeners turn it back into an item index and call onCellClick. In edit mode a
 * click toggles the item's selection, moves the selection counter kept as a static field of
 * CollectFragment, and notifies the registered OnCountChangeListener. Outside edit mode a click
 * clears the item's new flag and opens the detail screen.
 */
package com.vallelor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotra.CollectFragment;
import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.elbeno.DetailActivity;
import com.jaltarel.Collect;

import java.util.List;
import java.util.regex.Pattern;

public class CollectAdapter extends BaseAdapter {
    // 是否为编辑模式
    private boolean editMode;
    /**
     * Cover height in pixels shared by every cell; 0 means not yet computed, and getView fills it
     * in once, on the first inflate, then reuses it.
     */
    private int cellHeight = 0;
    private Context context;
    private List<Collect> collects;
    private ImageLoaderManager imageLoader;
    // 监听选择状态改变的事件
    private OnCountChangeListener listener;

    /**
     * 查询数字
     */
    private Pattern digitPattern;

    public CollectAdapter(Context context, List<Collect> collects) {
        this.context = context;
        this.collects = collects;
        // The application object is cast to CApplication, so the constructor fails for any other
        // application class.
        imageLoader = ((CApplication) context.getApplicationContext()).getImageManager();
        // Matches any single non-digit character; replaceAll with it keeps only the digits of a
        // string.
        digitPattern = Pattern.compile("[^0-9]");

    }

    /**
     * 构建集数显示文本
     */
    private String buildStatusText(Collect collect) {
        StringBuilder sb = new StringBuilder();
        // A taken-down item ("1" in isdown) shows only the takedown label, and its watch progress
        // is not looked at.
        if (collect.getIsdown() != null && collect.getIsdown().equals("1")) {
            sb.append("已下架");
        } else {
            if (collect.getLatestview() == null) {
                sb.append("暂未观看");
            } else {
                // All non-digits are removed and the remaining digits joined, e.g. latestview
                // "第12话" gives "12" and the text becomes 观看至第, a colored 12, then 集; the result is
                // HTML that getView passes to Html.fromHtml.
                String temp = digitPattern.matcher(collect.getLatestview()).replaceAll("");
                if (!temp.equals("")) {
                    sb.append("观看至第<font color='#fdd300'>").append(temp).append("</font>集");
                } else {
                    // No digits at all, so the raw latestview is shown unchanged after the label.
                    sb.append("观看至：").append(collect.getLatestview());
                }
            }
        }
        return sb.toString();
    }

    /**
     * Handles a tap on one cell; position is an item index in collects, not a list row, and v is
     * the cell, whose tag getView set to that cell's check ImageView. The selected flag is flipped
     * before the mode is checked.
     */
    final void onCellClick(final int position, View v) {
        Collect collect = collects.get(position);
        collect.setSelsected(!collect.isSelsected());
        if (editMode) {
            // 编辑状态
            ImageView indicator = (ImageView) v.getTag();
            if (collect.isSelsected()) {
                // selectedCount is static state in CollectFragment; each toggle moves it by
                // exactly one, so it matches the number of selected items only while every
                // selection change passes through here.
                CollectFragment.selectedCount++;
                indicator.setImageResource(R.drawable.collect_checked);
            } else {
                CollectFragment.selectedCount--;
                indicator.setImageResource(R.drawable.collect_unchecked);
            }
            // 回调
            if (listener != null) {
                // The listener receives the running total, not the change.
                listener.onCountChanged(CollectFragment.selectedCount);
            }
        } else {
            // 非编辑状态向详情页面跳转
            if ("1".equals(collect.getIsNew())) {
                collect.setIsNew("0");
                Collect.updata(context, collect, collect.getId());
                AppConfig.collectNewFlagChanged = true;
            }
            // The detail screen gets the item id under the "cartoon_id" extra; the cast below
            // requires the adapter's context to be an Activity.
            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("cartoon_id", collect.getId());
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.porprety_in,
                    R.anim.porprety_out);
        }
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null stops the
     * callbacks.
     */
    public void setOnCountChangeListener(OnCountChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Changes only the flag; rows already on screen keep their checks and badges until the list
     * binds them again.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return this.editMode;
    }

    @Override
    public int getCount() {
        // Counts rows, not items: the ceiling of size / 3, e.g. 7 items give 2 full rows plus 1
        // partial row, 3 in total; a null list gives 0.
        return collects == null ? 0 : (
                collects.size() % 3 == 0 ? collects.size() / 3
                        : collects.size() / 3 + 1);
    }

    @Override
    public Object getItem(int position) {
        return collects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views are looked up once per inflated row and kept in a CollectViewHolder stored as the
     * row's tag, so recycled rows skip the lookups; because rows are recycled, every text, image
     * and visibility is set again on each call.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CollectViewHolder(this);
            convertView = View.inflate(context, R.layout.main_mine_collect_listview_item, null);

            if (cellHeight == 0) {
                // 计算封面的高度
                cellHeight = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 24.0F)) * 25 / 56;
            }

            viewHolder.firstCell = (LinearLayout) convertView.findViewById(R.id.search_rl_left);
            viewHolder.secondCell = (LinearLayout) convertView.findViewById(R.id.search_rl_mid);
            viewHolder.thirdCell = (LinearLayout) convertView.findViewById(R.id.mine_rl_right);

            viewHolder.firstCover = (ImageView) convertView.findViewById(R.id.search_listview_item_imgViewLeft);
            // Only the height is changed; all three covers get the same cellHeight so a row's
            // images line up.
            viewHolder.firstCover.getLayoutParams().height = cellHeight;
            viewHolder.secondCover = (ImageView) convertView.findViewById(R.id.search_listview_item_imgViewMiddle);
            viewHolder.secondCover.getLayoutParams().height = cellHeight;
            viewHolder.thirdCover = (ImageView) convertView.findViewById(R.id.search_listview_item_imgViewRight);
            viewHolder.thirdCover.getLayoutParams().height = cellHeight;

            viewHolder.firstStatus = (TextView) convertView.findViewById(R.id.search_listview_item_index_titl_Left);
            viewHolder.secondStatus = (TextView) convertView.findViewById(R.id.search_listview_item_index_titl_middle);
            viewHolder.thirdStatus = (TextView) convertView.findViewById(R.id.search_listview_item_index_titl_right);

            viewHolder.firstTitle = (TextView) convertView.findViewById(R.id.search_listview_item_txtNameLeft);
            viewHolder.secondTitle = (TextView) convertView.findViewById(R.id.search_listview_item_txtNameMiddle);
            viewHolder.thirdTitle = (TextView) convertView.findViewById(R.id.search_listview_item_txtNameRight);

            viewHolder.firstEpisode = (TextView) convertView.findViewById(R.id.search_listview_item_txtNumLeft);
            viewHolder.secondEpisode = (TextView) convertView.findViewById(R.id.search_listview_item_txtNumMiddle);
            viewHolder.thirdEpisode = (TextView) convertView.findViewById(R.id.search_listview_item_txtNumRight);

            viewHolder.firstCheck = (ImageView) convertView.findViewById(R.id.mine_left_collect_cbox);
            viewHolder.secondCheck = (ImageView) convertView.findViewById(R.id.mine_mid_collect_cbox);
            viewHolder.thirdCheck = (ImageView) convertView.findViewById(R.id.mine_right_collect_cbox);

            viewHolder.firstBadge = (ImageView) convertView.findViewById(R.id.mine_collote_left_update);
            viewHolder.secondBadge = (ImageView) convertView.findViewById(R.id.mine_collote_mid_update);
            viewHolder.thirdBadge = (ImageView) convertView.findViewById(R.id.mine_collote_right_update);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CollectViewHolder) convertView.getTag();
        }

        // The first cell always has an item, because getCount never counts a row whose first index
        // is past the end of the list.
        Collect collect = collects.get(position * 3);
        imageLoader.displayImage(collect.getPic(), viewHolder.firstCover, 0);
        // 设置Tag
        viewHolder.firstCell.setTag(viewHolder.firstCheck);
        viewHolder.firstTitle.setText(collect.getTitle());
        // A status containing 完结 puts 全 before the latest episode title; any other status puts 更新至
        // before it.
        if (collect.getStatus().contains("完结")) {
            viewHolder.firstEpisode.setText("全" + collect.getLatestepisodetitle());
        } else {
            viewHolder.firstEpisode.setText("更新至" + collect.getLatestepisodetitle());
        }
        viewHolder.firstStatus.setText(Html.fromHtml(buildStatusText(collect)));
        // The badge follows isNew here, and edit mode hides it again below, so a cell shows its
        // check or its badge but not both.
        if ("1".equals(collect.getIsNew())) {
            viewHolder.firstBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.firstBadge.setVisibility(View.GONE);
        }
        if (editMode) {
            viewHolder.firstCheck.setVisibility(View.VISIBLE);
            viewHolder.firstBadge.setVisibility(View.GONE);
            if (collect.isSelsected()) {
                viewHolder.firstCheck.setImageResource(R.drawable.collect_checked);
            } else {
                viewHolder.firstCheck.setImageResource(R.drawable.collect_unchecked);
            }

        } else {
            viewHolder.firstCheck.setVisibility(View.GONE);
        }

        // 显示第2个对象
        if (position * 3 + 1 < collects.size()) {
            Collect collect1 = collects.get(position * 3 + 1);
            if (collect1 != null) {
                imageLoader.displayImage(collect1.getPic(), viewHolder.secondCover, 0);
                // Set to VISIBLE explicitly because a recycled row may have been a short last row
                // with this cell hidden.
                viewHolder.secondCell.setVisibility(View.VISIBLE);
                viewHolder.secondCell.setTag(viewHolder.secondCheck);
                viewHolder.secondTitle.setText(collect1.getTitle());

                if (collect1.getStatus().contains("完结")) {
                    viewHolder.secondEpisode.setText("全" + collect1.getLatestepisodetitle());
                } else {
                    viewHolder.secondEpisode.setText("更新至" + collect1.getLatestepisodetitle());
                }
                viewHolder.secondStatus.setText(Html.fromHtml(buildStatusText(collect1)));

                if ("1".equals(collect1.getIsNew())) {
                    viewHolder.secondBadge.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.secondBadge.setVisibility(View.GONE);
                }
                if (editMode) {
                    viewHolder.secondCheck.setVisibility(View.VISIBLE);
                    viewHolder.secondBadge.setVisibility(View.GONE);
                    if (collect1.isSelsected()) {
                        viewHolder.secondCheck.setImageResource(R.drawable.collect_checked);
                    } else {
                        viewHolder.secondCheck.setImageResource(R.drawable.collect_unchecked);
                    }
                } else {
                    viewHolder.secondCheck.setVisibility(View.GONE);
                }
            } else {
                // A null entry hides the cell with GONE, which frees its space, unlike the
                // INVISIBLE used past the end of the list.
                viewHolder.secondCell.setVisibility(View.GONE);
                viewHolder.secondCheck.setVisibility(View.GONE);
            }
        } else {
            viewHolder.secondCell.setVisibility(View.INVISIBLE);
        }
        // Same binding as the second cell, for index 3 * position + 2.
        if (collects != null && position * 3 + 2 < collects.size()) {
            Collect collect2 = collects.get(position * 3 + 2);
            if (collect2 != null) {
                imageLoader.displayImage(collect2.getPic(), viewHolder.thirdCover, 0);
                viewHolder.thirdCell.setVisibility(View.VISIBLE);
                viewHolder.thirdCell.setTag(viewHolder.thirdCheck);
                viewHolder.thirdTitle.setText(collect2.getTitle());
                if (collect2.getStatus().contains("完结")) {
                    viewHolder.thirdEpisode.setText("全" + collect2.getLatestepisodetitle());
                } else {
                    viewHolder.thirdEpisode.setText("更新至" + collect2.getLatestepisodetitle());
                }
                viewHolder.thirdStatus.setText(Html.fromHtml(buildStatusText(collect2)));
                if ("1".equals(collect2.getIsNew())) {
                    viewHolder.thirdBadge.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.thirdBadge.setVisibility(View.GONE);
                }
                if (editMode) {
                    viewHolder.thirdCheck.setVisibility(View.VISIBLE);
                    viewHolder.thirdBadge.setVisibility(View.GONE);
                    if (collect2.isSelsected()) {
                        viewHolder.thirdCheck.setImageResource(R.drawable.collect_checked);
                    } else {
                        viewHolder.thirdCheck.setImageResource(R.drawable.collect_unchecked);
                    }
                } else {
                    viewHolder.thirdCheck.setVisibility(View.GONE);
                }
            } else {
                viewHolder.thirdCell.setVisibility(View.GONE);
                viewHolder.thirdCheck.setVisibility(View.GONE);
            }
        } else {
            viewHolder.thirdCell.setVisibility(View.INVISIBLE);
        }
        // New listeners are created on each bind with the current row number, so a recycled row
        // never keeps the number of the row it showed before.
        viewHolder.firstCell.setOnClickListener(new FirstCellClickListener(this, position));
        viewHolder.secondCell.setOnClickListener(new SecondCellClickListener(this, position));
        viewHolder.thirdCell.setOnClickListener(new ThirdCellClickListener(this, position));
        return convertView;
    }

}
