/*
 * Binds a list of items into a grid, one cell per item, each with a cover, a title and an episode
 * line. getView inflates a cell once and caches its views in a CharseViewHolder. On every bind it
 * sets the texts and colors, sizes the cover from the screen width, and attaches a
 * CharseClickListener for the current item. The context field is package-private so that this
 * listener can start activities from it.
 */
package com.norravex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevo.AppUtils;
import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.jaltarel.Charses;

import java.util.List;

public class CharseGridAdapter extends BaseAdapter {

	private ImageLoaderManager imageLoader;
	private LayoutInflater inflater;
	Context context;
	private List<Charses.CharseInfo> comics;

	public CharseGridAdapter(Context context, List<Charses.CharseInfo> items) {
		this.context = context;
		comics = items;
		inflater = LayoutInflater.from(context);
		 imageLoader = ((CApplication) context.getApplicationContext())
                 .getImageManager();
	}

	/**
	 * The list must be non-null; there is no empty fallback here.
	 */
	@Override
	public int getCount() {
		return comics.size();
	}

	@Override
	public Object getItem(int position) {
		return comics.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Charses.CharseInfo charse = (Charses.CharseInfo) getItem(position);
		final CharseViewHolder holder;
		if (convertView == null) {

			holder = new CharseViewHolder();
			convertView = inflater.inflate(R.layout.main_fragment_weektable_item,
					null);
			holder.cover = (ImageView) convertView
					.findViewById(R.id.index_week_schedule_item_comic_pic);
			holder.title = (TextView) convertView
					.findViewById(R.id.index_week_schedule_item_comic_title);
			holder.status = (TextView) convertView
					.findViewById(R.id.index_week_schedule_item_comic_episode);
			holder.container = (LinearLayout) convertView.findViewById(R.id.weekitemLayout);
			convertView.setTag(holder);
		} else {
			holder = (CharseViewHolder) convertView.getTag();
		}
		holder.title.setText(charse.getTitle());
		// When the status equals the completed marker, the latest episode title gets the completed
		// prefix; otherwise it gets the still-updating prefix. Putting the constant first sends a
		// null status to the else branch instead of throwing.
		if ("完结".equals(charse.getStatus())) {
			holder.status.setText("全" + charse.getLatestepisodetitle());
		} else {
			holder.status.setText("更新至" + charse.getLatestepisodetitle());
		}
		// 根据返回的color来设置显示颜色
		holder.title.setTextColor(Color.parseColor(charse.getColor()));
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse, so each
		// item's color must be a valid color string such as #RRGGBB.
		holder.status.setTextColor(Color.parseColor(charse.getColor()));

		// Recomputed on every bind. Example: a 360 dp wide screen gives (360 - 20) / 3 = 113 dp
		// after integer division; if that converts to 339 px, the height is 339 * 300 / 224 = 454
		// px.
		int screenDpWidth = AppUtils.pxToDp(context,
				AppUtils.getScreenWidth(context));
		// 封面宽度按 (screenDpWidth - 20) / 3 计算，高度按 224:300 的比例
		int pxWidth = AppUtils.dpToPx(context, (screenDpWidth - 20) / 3);
		holder.cover.getLayoutParams().width = pxWidth;
		holder.cover.getLayoutParams().height = pxWidth * 300 / 224;
		imageLoader.displayImage(charse.getPic(), holder.cover, 0);
		// A new listener on each bind makes a recycled cell open the item it now shows.
		holder.container.setOnClickListener(new CharseClickListener(this, charse));
		return convertView;
	}

}
