/*
 * List adapter in which each row is a list of ComicInfo. When a row's first comic has an empty
 * type it is drawn as a grid of up to three covers; otherwise it is a single banner. getView
 * inflates a layout once per recycled view and keeps its views in a holder, and bindComic fills
 * each grid cell. Grid clicks go through ItemClickListener to openDetail, and banner clicks go to
 * BannerClickListener. The showHot and showNew flags add stat requests to openDetail, and the
 * cover heights are computed once from the screen width.
 */
package com.ui.list;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbevo.CApplication;
import com.evbevo.ImageLoaderManager;
import com.evbevo.UrlBuilder;
import com.evbevo.AppUtils;
import com.cyveza.BadgeView;
import com.elbeno.DetailActivity;
import com.jaltarel.ComicInfo;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ComicListAdapter extends BaseAdapter {

	/**
	 * These are read at click time in openDetail, so a change affects the next click without
	 * rebinding.
	 */
	private boolean showHot = false;
	private boolean showNew = false;

	private Drawable hotBadge;
	private Drawable newBadge;
	/**
	 * Zero means not yet computed; both heights are filled in on the first inflate of their row
	 * type and reused afterwards.
	 */
	private int gridCoverHeight = 0;
	private int bannerHeight = 0;

	private List<List<ComicInfo>> rows;
	private ImageLoaderManager imageLoader;
	/**
	 * Package-visible so the click listeners can launch activities; it must be an Activity because
	 * of the transition casts.
	 */
	Context context;

	public static final int TYPE_GRID = 0;

	public static final int TYPE_BANNER = 1;


	public ComicListAdapter(Context context, List<List<ComicInfo>> rows) {
		this.context = context;
		this.rows = rows;
		this.imageLoader = ((CApplication) context.getApplicationContext()).getImageManager();

		hotBadge = context.getResources().getDrawable(R.drawable.main_hot);
		newBadge = context.getResources().getDrawable(R.drawable.main_new);
	}

	/**
	 * Shows the cell and binds cover, badge, title and subtitle, or hides the cell when comic is
	 * null.
	 */
	private void bindComic(ComicInfo comic, LinearLayout cell, ImageView cover, BadgeView cellBadge,
			TextView cellTitle, TextView cellSubtitle) {
		if (null != comic) {
			cell.setVisibility(View.VISIBLE);

			imageLoader.displayImage(comic.getPic(), cover, 0);

			// Hot is applied first and new second, so a comic flagged both hot and new shows the
			// new badge.
			if(comic.getIshot().equals("1")){
				cellBadge.setBackgroundDrawable(hotBadge);
				cellBadge.setVisibility(View.VISIBLE);
			}

			if(comic.getIsnew().equals("1")){
				cellBadge.setBackgroundDrawable(newBadge);
				cellBadge.setVisibility(View.VISIBLE);
			}

			// The badge is hidden only when both flags are "0".
			if(comic.getIshot().equals("0") && comic.getIsnew().equals("0")){
				cellBadge.setVisibility(View.GONE);
			}

			cover.setTag(comic);
			cellTitle.setText(comic.getTitle());
			// A status containing "完结" gets the "全" prefix before the latest episode title; any
			// other status, or a null one, gets "更新至".
			if (null != comic.getStatus() && comic.getStatus().contains("完结")) {
				cellSubtitle.setText("全" + comic.getLatestepisodetitle());
			} else {
				cellSubtitle.setText("更新至" + comic.getLatestepisodetitle());
			}

			String id = comic.getId();
			// A fresh listener is set on every bind so that a recycled cell opens the comic it now
			// shows, not the one it showed before.
			cell.setOnClickListener(new ItemClickListener(this, id));
		} else {
			cell.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Queues stat "1" plus an analytics event when showHot is set and stat "6" when showNew is
	 * set; both fire if both flags are on. It then opens the detail screen for the id.
	 */
	protected void openDetail(String id) {
		if (showHot) {
			AppUtils.addStringRequest(((CApplication) context.getApplicationContext()).getRequestQueue(),
					UrlBuilder.typeIdUrl("stat", "1", id));
            com.umeng.analytics.MobclickAgent.onEvent(context, "shou_dh");
		}

		if (showNew) {
			AppUtils.addStringRequest(((CApplication) context.getApplicationContext()).getRequestQueue(),
					UrlBuilder.typeIdUrl("stat", "6", id));
		}

		Intent intent = new Intent(context, DetailActivity.class);
		intent.putExtra("cartoon_id", id);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.porprety_in, R.anim.porprety_out);
	}

	public void setShowHot(boolean showHot) {
		this.showHot = showHot;
	}

	public void setShowNew(boolean showNew) {
		this.showNew = showNew;
	}

	@Override
	public int getCount() {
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

	/**
	 * The two types must match TYPE_GRID and TYPE_BANNER, which are below this count, so the list
	 * keeps a separate recycle pool for each layout.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// An empty row, or one whose first comic has a non-empty type, is a banner; this is what
		// guarantees that grid rows have at least one item.
		if (rows.get(position).size() > 0 && rows.get(position).get(0).getType().equals("")) {
			return TYPE_GRID;
		} else {
			return TYPE_BANNER;
		}
	}

	@Override
	public View getView(int position, View itemView, ViewGroup viewGroup) {
		switch (this.getItemViewType(position)) {
			case TYPE_GRID:
				GridViewHolder gridViewHolder;
				if (null == itemView) {
					gridViewHolder = new GridViewHolder(this);

					itemView = View.inflate(context, R.layout.pull_listview_item, null);

					if (gridCoverHeight == 0) {
						// Example: a 1080 px wide screen at 3x density gives (1080 - 72) * 25 / 56
						// = 450 px.
						gridCoverHeight = (AppUtils.getScreenWidth(context) - AppUtils.dpToPx(context, 24)) * 25
								/ 56;
					}

					gridViewHolder.leftCell = (LinearLayout) itemView.findViewById(R.id.grid_cell_left_layout);
					gridViewHolder.middleCell = (LinearLayout) itemView.findViewById(R.id.grid_cell_middle_layout);
					gridViewHolder.rightCell = (LinearLayout) itemView.findViewById(R.id.grid_cell_right_layout);

					gridViewHolder.leftCover = (ImageView) itemView.findViewById(R.id.grid_cell_left_cover);
					gridViewHolder.leftCover.getLayoutParams().height = gridCoverHeight;

					gridViewHolder.middleCover = (ImageView) itemView.findViewById(R.id.grid_cell_middle_cover);
					gridViewHolder.middleCover.getLayoutParams().height = gridCoverHeight;

					gridViewHolder.rightCover = (ImageView) itemView.findViewById(R.id.grid_cell_right_cover);
					gridViewHolder.rightCover.getLayoutParams().height = gridCoverHeight;

					// Each badge is anchored to its cover, then shown and hidden at once, so a new
					// row starts with no badge until bindComic sets one.
					gridViewHolder.leftBadge = new BadgeView(context, gridViewHolder.leftCover);
					gridViewHolder.leftBadge.setBadgePosition(1);
					gridViewHolder.leftBadge.setBadgeMargin(0, 0);
					gridViewHolder.leftBadge.show();
					gridViewHolder.leftBadge.hide();

					gridViewHolder.middleBadge = new BadgeView(context, gridViewHolder.middleCover);
					gridViewHolder.middleBadge.setBadgePosition(1);
					gridViewHolder.middleBadge.setBadgeMargin(0, 0);
					gridViewHolder.middleBadge.show();
					gridViewHolder.middleBadge.hide();

					gridViewHolder.rightBadge = new BadgeView(context, gridViewHolder.rightCover);
					gridViewHolder.rightBadge.setBadgePosition(1);
					gridViewHolder.rightBadge.setBadgeMargin(0, 0);
					gridViewHolder.rightBadge.show();
					gridViewHolder.rightBadge.hide();

					gridViewHolder.leftTitle = (TextView) itemView.findViewById(R.id.grid_cell_left_title);
					gridViewHolder.middleTitle = (TextView) itemView.findViewById(R.id.grid_cell_middle_title);
					gridViewHolder.rightTitle = (TextView) itemView.findViewById(R.id.grid_cell_right_title);
					gridViewHolder.leftSubtitle = (TextView) itemView.findViewById(R.id.grid_cell_left_subtitle);
					gridViewHolder.middleSubtitle = (TextView) itemView.findViewById(R.id.grid_cell_middle_subtitle);
					gridViewHolder.rightSubtitle = (TextView) itemView.findViewById(R.id.grid_cell_right_subtitle);
					itemView.setTag(gridViewHolder);
				} else {
					gridViewHolder = (GridViewHolder) itemView.getTag();
				}

				ComicInfo leftComic = null;
				ComicInfo middleComic = null;
				ComicInfo rightComic = null;
				List<ComicInfo> gridRaw;
				gridRaw = rows.get(position);
				// A row of size 1 fills only the left cell, size 2 fills left and middle, and size
				// 3 fills all three; a row longer than 3 matches neither branch and shows only the
				// left comic.
				if (gridRaw != null) {
					leftComic = gridRaw.get(0);
					if (gridRaw.size() == 3) {
						middleComic = gridRaw.get(1);
						rightComic = gridRaw.get(2);
					} else if (gridRaw.size() == 2) {
						middleComic = gridRaw.get(1);
					}
				}

				// Cells left null are made INVISIBLE rather than GONE, so the cells that remain
				// keep their column positions.
				bindComic(leftComic, gridViewHolder.leftCell, gridViewHolder.leftCover, gridViewHolder.leftBadge,
						gridViewHolder.leftTitle, gridViewHolder.leftSubtitle);
				bindComic(middleComic, gridViewHolder.middleCell, gridViewHolder.middleCover,
						gridViewHolder.middleBadge, gridViewHolder.middleTitle, gridViewHolder.middleSubtitle);
				bindComic(rightComic, gridViewHolder.rightCell, gridViewHolder.rightCover, gridViewHolder.rightBadge,
						gridViewHolder.rightTitle, gridViewHolder.rightSubtitle);
				break;

			case TYPE_BANNER:
				BannerViewHolder bannerViewHolder;
				if (null == itemView) {
					bannerViewHolder = new BannerViewHolder(this);
					itemView = View.inflate(context, R.layout.pull_listview_ad_item, null);
					if (bannerHeight == 0) {
						// Example: a 1080 px wide screen gives a 216 px banner.
						bannerHeight = AppUtils.getScreenWidth(context) / 5;
					}
					itemView.findViewById(R.id.banner_cell_layout).getLayoutParams().height = bannerHeight;
					// The same view id is both resized and used as the cover image, so it must be
					// an ImageView in the banner layout.
					bannerViewHolder.cover = (ImageView) itemView.findViewById(R.id.banner_cell_layout);
					itemView.setTag(bannerViewHolder);
				} else {
					bannerViewHolder = (BannerViewHolder) itemView.getTag();
				}

				if (rows.get(position).size() > 0) {
					ComicInfo comic = rows.get(position).get(0);
					imageLoader.displayImageWithStyle(comic.getPic(), bannerViewHolder.cover, 0, ImageLoaderManager.STYLE_LIST_BANNER);
					bannerViewHolder.cover.setOnClickListener(new BannerClickListener(this, comic));
				}

				break;
		}
		return itemView;
	}

}
