/*
 * Builds the home tab: a banner pager as list header, a pull-to-refresh comic list grouped into
 * rows, and a footer of three word links. A refresh calls loadBanners, and its response listener
 * then calls loadComics, so banners load before comics. The listeners write back into this
 * fragment's package-private fields. The last accepted response texts live in preferences and
 * fields, and a non-empty cache for both turns off the base class's loading and error views.
 * Banner and word taps go through openTarget, which sends a stat request and starts an activity
 * chosen by type.
 */
package com.tallanex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.android.volley.toolbox.JsonObjectRequest;
import com.norravex.BannerPagerAdapter;
import com.ui.list.ComicListAdapter;
import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;
import com.cyveza.CusViewPager;
import com.cyveza.PullRefreshListView;
import com.elbeno.DetailActivity;
import com.elbeno.WebActivity;
import com.lanviria.CategoryDetailActivity;
import com.jaltarel.BannerAndWordInfos;
import com.jaltarel.ComicInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HomeFragment extends BaseFragment implements
		OnClickListener {
	private final String tag = this.getClass().getSimpleName();
	// 存放缓存数据
	String cachedComicJson = "";
	/**
	 * These hold the last accepted response text. A new response equal to it skips re-rendering.
	 * Both are loaded from preferences in onCreateView before the view is built.
	 */
	String cachedBannerJson = "";
	// 首次加载时显示Loading
	boolean firstLoad = true;
	// 初始化控件函数
	private void initViews() {
		// 底部页脚视图初始化
		bottomView = View.inflate(getActivity(), R.layout.home_bottom_view, null);
		wordView1 = (TextView) bottomView.findViewById(R.id.tv_word_1);
		wordView2 = (TextView) bottomView.findViewById(R.id.tv_word_2);
		wordView3 = (TextView) bottomView.findViewById(R.id.tv_word_3);
		// All three labels share this fragment as click handler. onClick tells them apart by id
		// and reads words 0 to 2.
		wordView1.setOnClickListener(this);
		wordView2.setOnClickListener(this);
		wordView3.setOnClickListener(this);

		// 初始化轮播广告
		banners = new ArrayList<BannerAndWordInfos.BannersInfo>();
		// banners and words must exist before any response listener runs, because those listeners
		// clear and refill them.
		words = new ArrayList<BannerAndWordInfos.WordsInfo>();
		bannerAdapter = new BannerPagerAdapter(getActivity(), banners);
		// 头视图
		headerView = View.inflate(getActivity(), R.layout.home_header_view,
				null);
		// The banner height set below is a third of the screen width, e.g. 360 pixels on a
		// 1080-pixel-wide screen.
		bannerPager = (CusViewPager) headerView.findViewById(R.id.cvp_banner);
		// 设置Banner高度
		bannerPager.getLayoutParams().height = AppConfig.screenWidth / 3;
		bannerPager.setIndicatorBackground(R.drawable.shape_text_background);
		bannerPager.setDotDrawables(R.drawable.dot_focused,
				R.drawable.dot_normal, 5);
		// Auto-change is turned on here. onResume and onPause then resume and pause it.
		bannerPager.setAutoChange(true, 3000);
		bannerPager.setFriendlyLoopTouch(true);
		bannerPager.setAdapter(bannerAdapter);
		// 轮播图图片被点击时调用
		bannerPager.setOnPageClickListener(new BannerClickListener(this));
		// The click listener checks the index against banners. The page-change listener relies on
		// the pager giving a position inside the list.
		bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
	}

	/**
	 * 打开某个目标
	 */
	void openTarget(String type, String id, String title, String url,
			String position) {
		// 发送统计信息
		if (position.equals("bottom")) {
			// Footer word taps pass "bottom" and get the "8" stat URL built from the title. Any
			// other value, such as the banner picture passed by BannerClickListener, is sent with
			// the "2" stat URL. position must not be null.
			AppUtils.addStringRequest(requestQueue, UrlBuilder.typeTitleUrl("stat",
					"8", title));
		} else {
			AppUtils.addStringRequest(requestQueue, UrlBuilder.publishUrl("stat", "2",
					title, position));
		}
		Intent intent;
		// Types other than "1" to "4" match no case, so only the stat request is sent. A null type
		// throws, since a switch on a String calls hashCode.
		switch (type) {
		case "1":// 播放
			intent = new Intent(getActivity(), DetailActivity.class);
			intent.putExtra("cartoon_id", id);
			startActivity(intent);
			break;
		case "2": // 卡片
			intent = new Intent(getActivity(),
					CardDetailActivity.class);
			intent.putExtra("card_id", id);
			intent.putExtra("card_title", title);
			startActivity(intent);
			break;
		case "3": // 分类
			intent = new Intent(getActivity(),
					CategoryDetailActivity.class);
			intent.putExtra("category_id", id);
			intent.putExtra("category_title", title);
			startActivity(intent);
			break;
		case "4": // 网页
			intent = new Intent(getActivity(),
					WebActivity.class);
			intent.putExtra("web_url", url);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Must run after initViews, because it attaches the headerView and bottomView built there.
	 */
	private void initComicList() {
		comicList = (PullRefreshListView) findContentView(R.id.refresh_comic_list);
		// 给ListView添加headerview
		comicList.addHeaderView(headerView);
		// comicItems holds the flat response, and comicRows holds the grouped rows the adapter
		// shows.
		comicItems = new ArrayList<ComicInfo>();
		comicRows = new ArrayList<List<ComicInfo>>();
		comicAdapter = new ComicListAdapter(
				getActivity(), comicRows);
		comicAdapter.setShowHot(true);
		comicList.setAdapter(comicAdapter);
		// 取消上拉加载
		comicList.setPullLoadEnable(false);
		// 底部页脚
		comicList.addFooterView(bottomView);
		// Pull-to-refresh reaches loadBanners through HomeRefreshListener.
		comicList.setXListViewListener(new HomeRefreshListener(this));
		// 显示“下拉刷新”提示
		comicList.showTipView();
		comicList.setFloatingButton(R.drawable.back_to_start, 0,
				AppUtils.dpToPx(getActivity(), 40.0F),
				PullRefreshListView.BUTTON_BOTTOM_RIGHT);
		// 禁用自动刷新
		comicList.setAutoRefresh(false);
	}

	/**
	 * 下拉刷新——加载轮播图
	 */
	final void loadBanners() {
		// 隐藏网络错误界面
		setNetworkErrorVisible(false);
		// Only the first call shows the loading view. The flag is cleared here, so later refreshes
		// skip it.
		if (firstLoad) {
			firstLoad = false;
			// 显示Loading
			setLoadingVisible(true);
		}
		// 进入等待状态
		networkMonitor.checkTimeout();
		// Method 0 is a GET in Volley's Request.Method, sent with no body. BannerResponseListener
		// chains on to loadComics.
		JsonObjectRequest request = new JsonObjectRequest(0,
				UrlBuilder.actUrl("homerecom"), (JSONObject) null,
				new BannerResponseListener(this),
				new BannerErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * 加载漫画信息
	 */
	final void loadComics() {
		// 隐藏网络错误界面
		setNetworkErrorVisible(false);
		// 进入等待状态
		networkMonitor.checkTimeout();
		// BannerResponseListener calls this after each banner response. Success and failure go to
		// the comic listeners.
		JsonObjectRequest request = new JsonObjectRequest(
				0, UrlBuilder.actUrl("homedata"),
				(JSONObject) null, new ComicResponseListener(this),
				new ComicErrorListener(this));
		requestQueue.add(request);
	}

	private AlphaAnimation fadeAnimation;

	// 播放SplashScreen淡出动画，之后隐藏该View
	private void playSplashFade() {
		// The splash view belongs to the activity, so it is looked up there and made visible
		// before the fade is attached.
		getActivity().findViewById(R.id.iv_splash_screen).setVisibility(View.VISIBLE);
		// Fades from full to zero opacity over 800 ms after an 800 ms offset, so the splash is
		// fully shown for 0.8 s and transparent at 1.6 s.
		fadeAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeAnimation.setDuration(800);
		fadeAnimation.setRepeatCount(0);
		fadeAnimation.setStartOffset(800);
		getActivity().findViewById(R.id.iv_splash_screen).setAnimation(fadeAnimation);
		fadeAnimation.setAnimationListener(new HomeAnimationListener(this));
	}

	/**
	 * Reads the action and param extras from the activity's launch intent. Category and card
	 * targets expect param as id@title, and playback takes param whole as the cartoon id. When
	 * action is set, param must be non-null, since it is split before the switch. "12@Action"
	 * gives id "12" and title "Action", while any other part count opens nothing.
	 */
	final void handleLaunchAction() {
		String action = getActivity().getIntent().getStringExtra("action");
		String param = getActivity().getIntent().getStringExtra("param");
		if (action != null) {
			String[] array = param.split("@");
			Intent targetIntent;
			switch (action) {
			case "open_category_detail": // 打开分类详情
				if (array.length == 2) {
					targetIntent = new Intent();
					targetIntent.setClass(getActivity(),
							CategoryDetailActivity.class);
					targetIntent.putExtra("category_id", array[0]);
					targetIntent.putExtra("category_title", array[1]);
					startActivity(targetIntent);
					// Only the category route sets the push-left transition.
					getActivity().overridePendingTransition(R.anim.zhy_anim_push_left_in,
							R.anim.zhy_anim_push_left_out);
				}
				break;
			case "open_card_detail": // 打开卡片详情
				if (array.length == 2) {
					targetIntent = new Intent();
					targetIntent.setClass(getActivity(),
							CardDetailActivity.class);
					targetIntent.putExtra("card_id", array[0]);
					targetIntent.putExtra("card_title", array[1]);
					startActivity(targetIntent);
				}
				break;
			case "open_play_detail": // 打开播放页面
				targetIntent = new Intent();
				targetIntent.setClass(getActivity(), DetailActivity.class);
				targetIntent.putExtra("cartoon_id", param);
				startActivity(targetIntent);
				break;
			}
		}
	}

	/**
	 * 分组操作：无类型的漫画每step个一行，有类型的单独一行
	 */
	void groupIntoRows(List<ComicInfo> baseList,
			List<List<ComicInfo>> groupList, int step) {
		// Appends to groupList in place, and it can also drop leading items from baseList. With an
		// empty baseList and no short untyped last row, groupList is left unchanged.
		int end = 0;
		// 处理上一次遗留的
		if (groupList != null && groupList.size() != 0
				&& groupList.get(groupList.size() - 1).size() < step
				&& groupList.get(groupList.size() - 1).get(0).getType().equals("")) {
			// The last row is shorter than step, so size % step equals size. For step 3 and a
			// one-item row this gives end = 2 free slots. baseList must hold at least end items,
			// since they are read by index.
			end = step - groupList.get(groupList.size() - 1).size() % step;
			int count = 0;
			for (int i = 0; i < end; i++) {
				if (baseList.get(i).getType().equals("")) {
					groupList.get(groupList.size() - 1).add(baseList.get(i));
					count++;
				} else {
					break;
				}
			}
			// Items moved into the old row are removed from the front of baseList, so the main
			// loop starts after them. This changes the caller's list.
			for (int i = 0; i < count; i++) {
				baseList.remove(0);
			}
		}
		List<ComicInfo> tempList = new ArrayList<ComicInfo>();
		// top is the untyped item's slot in the current row, from 0 to step - 1. It resets after a
		// full row and after any typed item.
		int top = 0;
		// For step 3 and types "", "", "", "", "A", "" the rows come out as [0,1,2], [3], [4],
		// [5]. The typed item cuts the run short and gets its own row.
		for (int i = 0; i < baseList.size(); i++) {
			if (baseList.get(i).getType().equals("")) {
				if (top == step) {
					top = 0;
				}
				tempList.add(baseList.get(i));
				// The last item closes whatever row is open, even a short one, so a trailing run
				// of untyped items is always kept.
				if (i == baseList.size() - 1) {
					groupList.add(tempList);
					break;
				}
				if (top == step - 1) {
					groupList.add(tempList);
					tempList = new ArrayList<ComicInfo>();
				}
				top++;
			} else {
				// An empty tempList means no untyped row is open: none yet, the last one was closed at
				// full size, or the previous item was typed.
				if (!tempList.isEmpty()) {
					groupList.add(tempList);
					tempList = new ArrayList<ComicInfo>();
				}
				tempList.add(baseList.get(i));
				groupList.add(tempList);
				tempList = new ArrayList<ComicInfo>();
				top = 0;
			}
		}
	}

	// Data变量
	List<ComicInfo> comicItems;

	// 布局变量
	private View headerView;
	private View bottomView;
	CusViewPager bannerPager;
	BannerPagerAdapter bannerAdapter;
	/**
	 * Filled by BannerResponseListener and read by index in the banner click and page-change
	 * listeners.
	 */
	List<BannerAndWordInfos.BannersInfo> banners;
	/**
	 * Entries 0 to 2 back wordView1 to wordView3. onClick reads them by index, so the list must
	 * hold an entry for each label that can be tapped.
	 */
	List<BannerAndWordInfos.WordsInfo> words;
	TextView wordView1;
	TextView wordView2;
	TextView wordView3;
	PullRefreshListView comicList;
	ComicListAdapter comicAdapter;
	/**
	 * Built by groupIntoRows with step 3. Each row holds one to three untyped comics or exactly
	 * one typed comic.
	 */
	List<List<ComicInfo>> comicRows;
	// 是否已经存在缓存数据
	private boolean hasData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cachedComicJson = preferences.getRecommend(); // 动漫数据
		cachedBannerJson = preferences.getRecommendBw(); // 轮播图数据
		// Both caches must be non-empty. If either is empty, the loading and error views stay on.
		hasData = (!cachedComicJson.equals("") && !cachedBannerJson.equals(""));
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		// Paired with onPause, which pauses the auto-scroll resumed here.
		bannerPager.resumeAutoScroll();
		super.onResume();
	}

	@Override
	public void onPause() {
		bannerPager.pauseAutoScroll();
		super.onPause();
	}

	@Override
	protected void initContent() {
		com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shou_antui_jian");
		// Order matters: initViews builds the header, footer and banner objects that initComicList
		// attaches to the list.
		initViews();
		initComicList();
		playSplashFade();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.home_fragment;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasSearchBar() {
		return false;
	}

	@Override
	protected boolean hasErrorView() {
		return !hasData;
	}

	@Override
	protected boolean hasLoadingView() {
		return !hasData;
	}

	@Override
	protected int getWrappedViewId() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Each label sends the same analytics event and opens its words entry with "bottom", which
		// selects the "8" stat URL in openTarget.
		switch (v.getId()) {
		case R.id.tv_word_1:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shou_button");
			openTarget(words.get(0).getType(), words.get(0).getId(), words
					.get(0).getTitle(), words.get(0).getUrl(), "bottom");
			break;
		case R.id.tv_word_2:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shou_button");
			openTarget(words.get(1).getType(), words.get(1).getId(), words
					.get(1).getTitle(), words.get(1).getUrl(), "bottom");
			break;
		case R.id.tv_word_3:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "shou_button");
			openTarget(words.get(2).getType(), words.get(2).getId(), words
					.get(2).getTitle(), words.get(2).getUrl(), "bottom");
			break;
		}
	}
}
