/*
 * Shows one cartoon's detail screen, chosen by the cartoon_id intent extra, as a three-page
 * ViewPager holding an episode grid, an info page and a web comment page. initContent first loads
 * the stored watch and collect records, then builds the views, which read those records, and then
 * requests the cartoon info. Response, error, click and scroll listener objects are each handed
 * this fragment. Picking an episode writes the watch record, inserting the first time and updating
 * after that. It also refreshes any collect entry, sends a stat request and opens VideoActivity.
 * The collect check box inserts or deletes the collect entry.
 */
package com.elbeno;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ui.list.ListPagerAdapter;
import com.ui.list.PlayNumAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.umeng.analytics.MobclickAgent;
import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;
import com.evbevo.CApplication;
import com.evbevo.DownloadDialog;
import com.evbevo.ImageLoaderManager;
import com.evbevo.LoadingOverlay;
import com.evbevo.UrlBuilder;
import com.jaltarel.Collect;
import com.jaltarel.ComicInfo;
import com.jaltarel.PlayNum;
import com.jaltarel.Watch;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

@SuppressLint({ "CutPasteId", "SetJavaScriptEnabled" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CartoonDetailFragment extends BaseFragment implements View.OnClickListener {
	
	private final String tag = this.getClass().getSimpleName(); 
	
	/**
	 * 当前页面
	 */
	int page = 1;
	
	/**
	 * 是否有播放记录
	 */
	private int watchedCount = 0;
	
	/**
	 * 视频编号
	 */
	private String cartoonId;
	
	// Holds the episode, info and comment views in that order, appended by the three init methods,
	// so pager index 0 is episodes, 1 is info and 2 is comments.
	private List<View> pages;

	private ListPagerAdapter pagerAdapter;
	
	private PlayNumAdapter episodeAdapter;
	
	/* UI object */
	PullToRefreshGridView episodeGrid;
	
	ComicInfo comicInfo;

	private View backButton2;

	// Passed to episodeAdapter when it is created; onEpisodeItemClick indexes it by grid position,
	// so its order must match the grid's.
	List<PlayNum> episodes;

	private WebView webView;

	private View episodePage;

	View detailPage;

	private View webPage;

	RadioGroup tabGroup;

	ViewPager viewPager;

	LoadingOverlay webHelper;

	ImageLoaderManager cacheManager;

	// Set by initContent to either the first stored record for this cartoon or a fresh Watch; an
	// empty index id is treated as nothing watched yet.
	Watch watchRecord;

	TextView progressText;

	View headerBar;

	View footerBar;

	CheckBox collectCheckBox;

	// Either the stored collect entry or a fresh Collect; an empty id means the cartoon is treated
	// as not collected when an episode is picked.
	private Collect collectRecord;

	ImageView coverImage;

	TextView titleText2;

	TextView statusText;

	TextView latestText;

	TextView watchText;

	ImageView shareImage;

	View downloadButton;
	
	/**
	 * Initializes all needed views
	 */
	private void initViews() {
		/* Creates top and bottom bar */
		this.headerBar = this.findContentView(R.id.detail_container);
		this.footerBar = this.findContentView(R.id.bottom_bar);
		this.backButton2 = this.findContentView(R.id.back_button_2);
		this.backButton2.setOnClickListener(this);
		
		this.downloadButton = this.findContentView(R.id.download_video_button);
		this.downloadButton.setOnClickListener(this);
		this.collectCheckBox = (CheckBox) this.findContentView(R.id.collect_cartoon_button);
		this.collectCheckBox.setOnClickListener(this);
		// Checked only when the stored collect entry belongs to this cartoon, so collectRecord
		// must already be loaded, as initContent does before initViews.
		if (this.collectRecord.getId().equals(this.cartoonId)) {
			this.collectCheckBox.setChecked(true);
		}

		/* Layout object */
		this.coverImage = (ImageView) this.findContentView(R.id.cover_image);
		this.titleText2 = (TextView) this.findContentView(R.id.title_text_2);
		this.statusText = (TextView) this.findContentView(R.id.update_text);
		this.latestText = (TextView) this.findContentView(R.id.latest_text);
		this.watchText = (TextView) this.findContentView(R.id.watched_text);
		this.shareImage = (ImageView) this.findContentView(R.id.share_image);
		
		final ViewTreeObserver observer = this.coverImage.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new LayoutWidthListener(this));

		this.tabGroup = (RadioGroup) this.findContentView(R.id.detail_tab_group);
		for (int i = 0; i < this.tabGroup.getChildCount(); i++) {
			this.tabGroup.getChildAt(i).setOnClickListener(new DetailTabClickListener(this));
		}

		/* Creates all pages */
		this.pages = new ArrayList<View>();
		/* Creates chapter number page */
		initEpisodePage();
		/* Creates information page */
		initDetailPage();
		/* Creates comment page */
		initWebPage();
		
		/* Initializes view pager adapter */
		this.pagerAdapter = new ListPagerAdapter(pages);
		// The adapter is created only after all three pages are appended, which fixes the page
		// order.
		this.viewPager = (ViewPager) this.findContentView(R.id.detail_pager);
		this.viewPager.setAdapter(this.pagerAdapter);
		this.viewPager.setOnPageChangeListener(new DetailTabPageListener(this));
		
		/* Binds retry listener */
		this.setRetryClickListener(new NetworkRetryClickListener(this));
	}
	
	// Marks the tapped cell and, when it differs from the stored episode, records it as the last
	// watched one. The stat request and player launch always run, even when the watched episode is
	// tapped again.
	void onEpisodeItemClick(AdapterView<?> parent, View view, int position, long itemId) {
		TextView contentText = (TextView) view.findViewById(R.id.cell_title);
		contentText.setTextColor(Color.parseColor("#FFFFFF"));
		contentText.setBackgroundColor(Color.parseColor("#FF9A2E"));

		// Resets the previously watched cell, found by its tag holding the episode id, to the
		// normal colours. Only children currently laid out in the grid are searched, so the old
		// highlight is cleared only when that cell is on screen.
		if ((!this.watchRecord.getIndex_id().equals("")) && 
				(!this.watchRecord.getIndex_id().equals((String) contentText.getTag()))) {

			for (int i = 0; i < parent.getChildCount(); i++) {
				final View childView = parent.getChildAt(i);
				TextView textView = (TextView) childView.findViewById(R.id.cell_title);
				String tag = (String) textView.getTag();
				if (tag.equals(this.watchRecord.getIndex_id())) {
					textView.setTextColor(Color.parseColor("#333333"));
					textView.setBackgroundResource(R.drawable.list_bg_normal);
					break;
				}
			}
		}
		
		if (!this.watchRecord.getIndex_id().equals((String) contentText.getTag())) {
			// gPosition is the grid index refreshEpisodes later scrolls back to; on pages other
			// than 1 it stays 0.
			String gPosition = "0";
		  
		  if (page == 1) {
		    int lastPosition = episodeGrid.getRefreshableView().getLastVisiblePosition();
		    // With 4 columns, first visible 0 and last visible 11, tapping position 9 gives 11 <
		    // 13, so the saved start moves one row down to 4. Tapping position 2 gives 11 < 6,
		    // which is false, so 0 is saved.
		    gPosition = (lastPosition < position + getColumnCount()) ?
		      String.valueOf(episodeGrid.getRefreshableView().getFirstVisiblePosition() + getColumnCount()) :
		      String.valueOf(episodeGrid.getRefreshableView().getFirstVisiblePosition());
		  }
			
			String id = (String) contentText.getTag();
	  	
	  	watchRecord.setCartoon_id(cartoonId);
	  	watchRecord.setIndex_id(id);
	  	watchRecord.setIndex_title(this.episodes.get(position).getTitle());
	  	watchRecord.setgPosition(gPosition);
	  	watchRecord.setTitle(this.comicInfo.getTitle());
	  	watchRecord.setTimestamp_watch(System.currentTimeMillis());
	  	// watchedCount is the number of stored records. The first successful insert makes it 1, so
	  	// later taps on this screen update instead of inserting again; a failed insert leaves it
	  	// 0, and the next tap tries again.
	  	if (watchedCount == 0) {
	  		if (Watch.insert(this.getActivity(), watchRecord)) {
	  			watchedCount ++;
	  		}
	  	} else {
	  		Watch.updata(this.getActivity(), watchRecord, cartoonId);
	  	}
	  	
	  	this.episodeAdapter.setSelectedId(id);
	  	
	  	AppConfig.watchHistoryChanged = true;
	  	/* Updates collect record */
	  	if (!this.collectRecord.getId().equals("")) {
        	this.collectRecord.setLatestepisodetitle(this.comicInfo.getLatestepisodetitle());
        	this.collectRecord.setLatestview(this.episodes.get(position).getTitle());
        	this.collectRecord.setStatus(this.comicInfo.getStatus());
        	Collect.updata(this.getActivity(), this.collectRecord, this.cartoonId);
        	AppConfig.collectsChanged = true;
      }
		}
		
		
		// Runs on every tap, whether or not the watch record changed.
		AppUtils.addStringRequest(requestQueue, UrlBuilder.typeIdUrl("stat", "7", this.cartoonId));
		Intent intent = new Intent(this.getActivity(), VideoActivity.class);
		intent.putExtra("video_id", this.episodes.get(position).getId());
		intent.putExtra("video_title", this.comicInfo.getTitle());
		this.getActivity().startActivity(intent);
		
		// Built from the tapped cell's text, which buildStatusText reduces to its digits.
		this.progressText.setText(buildStatusText(contentText.getText().toString()));
	}
	
	/**
	 * Creates episode page
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initEpisodePage() {
		/* Inflates contents */
		this.episodePage = View.inflate(this.getActivity(), R.layout.detail_page_filter_play_num, null);
		this.pages.add(this.episodePage);
		/* Initial containers */
		this.episodes = new ArrayList<PlayNum>();
		
		/* Progress text */
		this.progressText = (TextView) this.episodePage.findViewById(R.id.progress_text);
		
		/* Creates episode list */
		this.episodeAdapter = new PlayNumAdapter(this.getActivity(), this.episodes, this.watchRecord.getIndex_id());
		this.episodeGrid = (PullToRefreshGridView) this.episodePage.findViewById(R.id.chapter_grid);
		// The grid can be pulled from either its top or its bottom end to trigger the refresh
		// listener.
		this.episodeGrid.setMode(PullToRefreshBase.Mode.BOTH);
		this.episodeGrid.setAdapter(episodeAdapter);
		
		/* Binds listeners */
		this.episodeGrid.setOnItemClickListener(new EpisodeItemClickListener(this));
		this.episodeGrid.setOnRefreshListener(new DetailRefreshListener(this));
		this.episodeGrid.getRefreshableView().setOnScrollListener(new DetailScrollListener(this));
	}
	
	// Gives the grid's column count, used to tell whether a tapped cell lies in the last visible
	// row.
	private int getColumnCount() {
	  int columnCount = 1;
	  
	  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    // getNumColumns only exists from HONEYCOMB on, so older devices read GridView's private
	    // mNumColumns field by reflection; any failure leaves the count at 1.
	    columnCount = this.episodeGrid.getRefreshableView().getNumColumns();
	  } else {
	    try {
  	    Class<?> grid = GridView.class;
  	    Field field = grid.getDeclaredField("mNumColumns");
  	    field.setAccessible(true);
  	    columnCount = field.getInt(this.episodeGrid.getRefreshableView());
      } catch (Exception e) {
      
      }
	  }
	  
	  return columnCount;
	}
	
	/**
	 * Loads cartoon information
	 */
	final void loadCartoonInfo() {
		/* Hides error view */
		this.setNetworkErrorVisible(false);
		this.setLoadingVisible(true);
		// Starts the timeout watch before queuing; the listener objects get this fragment to
		// handle the reply.
		this.networkMonitor.checkTimeout();

		// Method 0 is a GET with no body, aimed at the info URL for this cartoon id.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, 
				UrlBuilder.idUrl("cartooninfo", this.cartoonId), (org.json.JSONObject) null, 
				new CartoonDetailLoadListener(this), 
				new CartoonDetailErrorListener(this));

		this.requestQueue.add(request);
	}
	
	// Fetches the episode page numbered by page without showing the loading overlay.
	final void loadEpisodeList() {
		/* Hides error view */
		this.setNetworkErrorVisible(false);
		this.networkMonitor.checkTimeout();

		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, 
				UrlBuilder.idPageUrl("episodelist", this.cartoonId, String.valueOf(this.page)), 
				(org.json.JSONObject) null, 
				new PlayNumsResponseListener(this), 
				new PlayNumsErrorListener(this));

		this.requestQueue.add(request);
	}
	
	// Redraws the grid. When an episode was watched, it scrolls to the saved gPosition;
	// Integer.valueOf throws if that stored value is not a decimal number.
	final void refreshEpisodes() {
		/* Notifies data change */
		this.episodeAdapter.notifyDataSetChanged();
		
		/* If user has watch record */
		if (!this.watchRecord.getIndex_id().equals("")) {
			this.episodeGrid.getRefreshableView().setSelection(Integer.valueOf(this.watchRecord.getgPosition()));
		}
	}
	
	private void initDetailPage() {
		/* Inflates contents */
		this.detailPage = View.inflate(this.getActivity(), R.layout.detail_page_cartoon_info, null);
		this.pages.add(this.detailPage);
	}
	
	/**
	 * Creates comment page
	 */
	private void initWebPage() {
		/* Inflates contents */
		this.webPage = View.inflate(this.getActivity(), R.layout.detail_page_web, null);
		String url = UrlBuilder.commentPageUrl(this.cartoonId);
		this.webView = (WebView) this.webPage.findViewById(R.id.web_view);
		/* Inflates loading view */
		this.webHelper = new LoadingOverlay(this.getActivity(), this.webView);
		/* Sets web view */
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setAppCacheEnabled(true);
		/* Binds web client */
		this.webView.setWebChromeClient(new WebChromeClient());
		// Once JavaScript is enabled above, page scripts can reach the JsBridge object under the
		// name myInterfaceName.
		this.webView.addJavascriptInterface(new JsBridge(this), "myInterfaceName");
		this.webView.setWebViewClient(new DetailWebViewClient(this));

		this.webView.loadUrl(url);
		// Added last, so it becomes the third pager page.
		this.pages.add(this.webPage);
	}
	
	@Override
	protected void initContent() {
		
		MobclickAgent.onEvent(this.getActivity(), "play_ju_ji");
		
		// Keys both local record lookups and every URL built in this fragment.
		this.cartoonId = this.getActivity().getIntent().getStringExtra("cartoon_id");
	
		this.watchRecord = new Watch();
		// Only the first stored record is used. watchedCount keeps the full count, which only
		// decides between insert and update.
		List<Watch> watches = Watch.query(this.getActivity(), this.cartoonId);
		if (watches != null && watches.size() > 0) {
			this.watchRecord = watches.get(0);
			this.watchedCount = watches.size();
		}
		
		
		this.collectRecord = new Collect();
		List<Collect> collects = Collect.query(this.getActivity(), this.cartoonId);
		if (collects != null && collects.size() > 0) {
			collectRecord = collects.get(0);
		}
		
		/* Gets cache manager */
		this.cacheManager = ((CApplication)this.getActivity().getApplication()).getImageManager();
		
		// Must follow the record lookups, since initViews and initEpisodePage read collectRecord
		// and watchRecord.
		this.initViews();
		this.loadCartoonInfo();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.base_wraped_fragment;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasSearchBar() {
		return false;
	}

	// Both are turned on because loadCartoonInfo and the retry path toggle the error and loading
	// views.
	@Override
	protected boolean hasErrorView() {
		return true;
	}

	@Override
	protected boolean hasLoadingView() {
		return true;
	}

	@Override
	protected int getWrappedViewId() {
		// The same id as the header bar lookup in initViews.
		return R.id.detail_container;
	}
	
	// Builds the progress line from a status part and the last watched part. For a finished
	// cartoon whose status contains 完结, latest title 第24集 and cell text 第12集, it returns
	// 全第24集（上次观看至第12集）.
	protected String buildStatusText(String contentText) {
		String updateInfo = "";
		if (this.comicInfo.getStatus() != null && this.comicInfo.getStatus().contains("完结")) {
			updateInfo = "全" + this.comicInfo.getLatestepisodetitle();
		} else {
			updateInfo = "更新至" + this.comicInfo.getLatestepisodetitle();
		}

		// Keeps only the digits of the cell text. If there are none, the stored watched title is
		// shown instead; an empty text means nothing has been watched.
		String position = Pattern.compile("[^0-9]").matcher(contentText).replaceAll("");
		if (!contentText.equals("")) {
			if (!position.equals("")) {
				updateInfo += "（上次观看至第" + position + "集）";
			} else {
				updateInfo += "（上次观看至" + this.watchRecord.getIndex_title() + ")";
			}
		} else {
			updateInfo += "（暂未观看）";
		}
		return updateInfo;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back_button_2:
			MobclickAgent.onEvent(getActivity(), "play_fan_hui");
			this.getActivity().finish();
			break;
		case R.id.collect_cartoon_button:
			// A debounced tap does nothing at all.
			if (!AppUtils.isDebounced()) {
				this.collectRecord.setId(this.cartoonId);
				this.collectRecord.setTitle(this.comicInfo.getTitle());
				this.collectRecord.setPic(this.comicInfo.getPic());
				this.collectRecord.setLatestview(this.watchRecord.getIndex_title());
				this.collectRecord.setLatestepisodeid(this.comicInfo.getLatestepisodeid());
				this.collectRecord.setLatestepisodetitle(this.comicInfo.getLatestepisodetitle());
				this.collectRecord.setStatus(this.comicInfo.getStatus());
				this.collectRecord.setTimestamp_collect(System.currentTimeMillis());
				this.collectRecord.setIsNew("0");

				// The check box has already toggled when onClick runs, so checked means the entry
				// should be inserted and unchecked means it should be deleted.
				if(this.collectCheckBox.isChecked()) {
					if (Collect.insert(this.getActivity(), this.collectRecord)) {
						AppUtils.showToast(this.getActivity(), "收藏成功");
						AppConfig.collectsChanged = true;
						MobclickAgent.onEvent(getActivity(), "play_shou_cang");
					}
				} else {
					if (Collect.delete(this.getActivity(), this.cartoonId)) {
						AppUtils.showToast(this.getActivity(), "取消收藏");
						AppConfig.collectsChanged = true;
						MobclickAgent.onEvent(getActivity(), "play_qu_xiao");
					}
				}
			}
			break;
		case R.id.download_video_button:
			if (!AppUtils.isDebounced()) {
				DownloadDialog dialog = new DownloadDialog(getActivity());
				dialog.showDialog(this.cartoonId);
			}
			break;
		default:
			break;
		}
	}
}
