/*
 * Lists watch history with one Watch per row, showing its title and how far it was watched. The
 * episode text keeps only the digits of index_title and wraps them in an HTML episode label; when
 * there are no digits, the raw text is shown. Each row's container gets a WatchClickListener
 * holding that row's cartoon id, which opens the detail screen.
 */
package com.vallelor;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltarel.Watch;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WatchAdapter extends BaseAdapter {
	Context context;
	private List<Watch> watches;
	/**
	 * Reused by every bind; it only holds the matcher from the latest getView call.
	 */
	private Matcher matcher;
	private Pattern digitPattern;

	public WatchAdapter(Context context, List<Watch> watches) {
		this.context = context;
		this.watches = watches;
		digitPattern = Pattern.compile("[^0-9]");
	}

	@Override
	public int getCount() {
		return watches != null ? watches.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return watches.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WatchViewHolder viewHolder;
		if (convertView != null) {
			viewHolder = (WatchViewHolder) convertView.getTag();
		} else {
			viewHolder = new WatchViewHolder();
			convertView = View.inflate(context, R.layout.main_mine_watcher_item, null);
			viewHolder.container = convertView.findViewById(R.id.mine_watcher_rl);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.mine_tv_name);
			viewHolder.indexView = (TextView) convertView
					.findViewById(R.id.mine_tv_index);
			convertView.setTag(viewHolder);
		}

		Watch watch = watches.get(position);
		viewHolder.titleView.setText(watch.getTitle());
		// A null index_title becomes an empty string, which has no digits and so is shown as empty
		// text.
		String temp = watch.getIndex_title() == null ? "" : watch.getIndex_title();
		matcher = digitPattern.matcher(temp);
		// Keeps only digits, e.g. "第5话" leaves "5", which is shown as 第, a colored 5, then 集.
		temp = matcher.replaceAll("");
		if (!temp.equals("")) {
			temp = "第<font color='#F6706F'>" + temp + "</font>集";
		} else {
			temp = watch.getIndex_title() == null ? "" : watch.getIndex_title();
		}
		viewHolder.indexView.setText(Html.fromHtml(temp));

		final String cartoonId = watch.getCartoon_id();
		// A fresh listener on each bind, so a recycled row opens the id of the item it shows now.
		viewHolder.container.setOnClickListener(new WatchClickListener(this, cartoonId));
		return convertView;
	}

}
