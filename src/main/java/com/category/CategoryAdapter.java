/*
 * Adapts a list of rows, each a list of CategoryInfo, to a list view whose item layout has three
 * fixed cells. getView fills the cells of one row from its entries and loads covers through the
 * application's image manager. It tags each filled cell with its category, so the single onClick
 * handler can start CategoryDetailActivity with that category's id and title.
 */
package com.category;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.jaltarel.CategoryInfos.CategoryInfo;
import com.lanviria.CategoryDetailActivity;

import java.util.List;

/**
 * Each row shows up to three categories; a tap on one opens its detail screen.
 */
public class CategoryAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * The three id arrays are read by the same index: column i's container, cover and title. They
	 * must keep equal length and the same order.
	 */
	private static final int[] CELL_IDS = { R.id.grid_cell_left_layout,
			R.id.grid_cell_middle_layout, R.id.grid_cell_right_layout };
	private static final int[] COVER_IDS = { R.id.grid_cell_left_cover,
			R.id.grid_cell_middle_cover, R.id.grid_cell_right_cover };
	private static final int[] TITLE_IDS = { R.id.grid_cell_left_title,
			R.id.grid_cell_middle_title, R.id.grid_cell_right_title };

	private FragmentActivity activity;
	private List<List<CategoryInfo>> rows;
	private ImageLoaderManager imageLoader;

	public CategoryAdapter(FragmentActivity activity, List<List<CategoryInfo>> rows) {
		this.activity = activity;
		this.rows = rows;
		imageLoader = ((CApplication) activity.getApplicationContext()).getImageManager();
	}

	@Override
	public int getCount() {
		// A null row list counts as empty, but getItem and getView still index rows directly.
		return rows != null ? rows.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(activity, R.layout.pull_listview_item, null);
		}
		List<CategoryInfo> row = rows.get(position);
		// Example: a two-entry row fills columns 0 and 1 and hides column 2. Visibility is reset
		// for all three cells on every call, so a recycled row shows no stale cell.
		for (int i = 0; i < CELL_IDS.length; i++) {
			View cell = convertView.findViewById(CELL_IDS[i]);
			if (i < row.size()) {
				CategoryInfo category = row.get(i);
				cell.setVisibility(View.VISIBLE);
				imageLoader.displayImage(category.getPic(),
						(ImageView) convertView.findViewById(COVER_IDS[i]), 0);
				((TextView) convertView.findViewById(TITLE_IDS[i])).setText(category.getTitle());
				cell.setTag(category);
				cell.setOnClickListener(this);
			} else {
				cell.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		CategoryInfo category = (CategoryInfo) v.getTag();
		Intent intent = new Intent(activity, CategoryDetailActivity.class);
		intent.putExtra("category_id", category.getId());
		intent.putExtra("category_title", category.getTitle());
		activity.startActivity(intent);
	}
}
