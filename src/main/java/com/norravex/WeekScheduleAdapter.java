/*
 * Shows a weekly schedule with one row per day: a day badge, the day name and a nested grid of
 * that day's items. getView inflates a row once and caches its views in a WeekViewHolder. It then
 * maps the day name to a one-character badge through setWeekdayLabel and gives the first row the
 * highlighted style and every other row the plain style. Finally it builds a new CharseGridAdapter
 * over the day's items for the nested grid.
 */
package com.norravex;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltarel.Charses;
import com.alvevik.MyGridView;

import java.util.List;

/**
 * 周表的adapter
 * 
 */
public class WeekScheduleAdapter extends BaseAdapter {

    private Context context;
    private List<Charses.CharseInfos> weeks;
    private List<Charses.CharseInfo> currentItems;

    public WeekScheduleAdapter(Context context, List<Charses.CharseInfos> weeks) {
        this.context = context;
        this.weeks = weeks;
    }

    /**
     * 根据data字段设置周几的星标志
     */
    private void setWeekdayLabel(String data, TextView view) {
        if (data.equals("星期一")) {
            view.setText("月");
        }
        if (data.equals("星期二")) {
            view.setText("火");
        }
        if (data.equals("星期三")) {
            view.setText("水");
        }
        if (data.equals("星期四")) {
            view.setText("木");
        }
        if (data.equals("星期五")) {
            view.setText("金");
        }
        if (data.equals("星期六")) {
            view.setText("土");
        }
        if (data.equals("星期日")) {
            view.setText("日");
        }
    }

    @Override
    public int getCount() {
        if (weeks != null) {
            return weeks.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return weeks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WeekViewHolder holder = null;

        if (convertView == null) {
            holder = new WeekViewHolder();
            convertView = View.inflate(context,
                    R.layout.main_fragment_week_schedule_item, null);

            // 初始化控件
            holder.dayBadge = (TextView) convertView
                    .findViewById(R.id.index_week_schedule_item_badge);
            holder.weekdayLabel = (TextView) convertView
                    .findViewById(R.id.index_week_schedule_item_weekday);
            holder.grid = (MyGridView) convertView.findViewById(R.id.index_week_item_comic_grid);

            convertView.setTag(holder);
        } else {
            holder = (WeekViewHolder) convertView.getTag();
        }
        Charses.CharseInfos week = weeks.get(position);
        setWeekdayLabel(week.getWeekname(), holder.dayBadge);
        holder.weekdayLabel.setText(week.getWeekname());

        // Only position 0 gets the highlighted colors and background. Each branch sets the badge
        // background and both text colors, so a recycled row keeps nothing from its previous
        // style.
        if (position == 0) {
            holder.dayBadge.setTextColor(Color.parseColor("#f77070"));
            holder.weekdayLabel.setTextColor(Color.parseColor("#f77070"));
            holder.dayBadge
                    .setBackgroundResource(R.drawable.main_schedule_today);
        } else {
            holder.dayBadge.setBackgroundResource(R.drawable.main_schedule);
            holder.dayBadge.setTextColor(Color.parseColor("#686868"));
            holder.weekdayLabel.setTextColor(Color.parseColor("#686868"));
        }
        // This field is overwritten on every bind, so it holds only the most recently bound day's
        // list.
        currentItems = week.getData();
        // A new grid adapter is built on each bind, so the nested grid always shows this day's
        // items; CharseGridAdapter requires the list to be non-null.
        CharseGridAdapter charseAdapter = new CharseGridAdapter(context,
                currentItems);
        holder.grid
                .setAdapter(charseAdapter);
        return convertView;
    }
}
