/*
 * Hosts a carousel: a ScanScrollViewPager fills the view, and a 20dp strip along the bottom
 * overlays it with a text label on the left and a row of dot indicators on the right. Pages come
 * from setAdapter or from one of the setRes* methods. Each of these replaces the adapter and
 * listeners, restarts a single-thread scheduler that runs scrollTask every three seconds, and
 * builds dots only if the strip is already visible. With friendlyLoop on, makeLoopList pads the
 * page list with a copy of the last page in front and the first page behind, and dots are drawn
 * only for the real pages. The scheduler is stopped on detach and recreated on reattach.
 */
package com.cyveza;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbevo.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

@SuppressLint("ClickableViewAccessibility")
public class CusViewPager extends RelativeLayout {

	private Context context;/* 上下文对象 */

	/* 滑动控件 */
	ScanScrollViewPager viewPager;
	/*中间布局*/
	private RelativeLayout tempLayout;/*中间布局*/
	ViewGroup indicatorLayout;/* 指示器区域 */
	private TextView cusTextView;/* 显示信息 */

	/* 控件数据相关 */
	private int[] resIds;/* 资源id组 */
	/**
	 * Filled by the setRes* methods and emptied by setAdapter; setPagerCurrentItem uses its size
	 * as the upper bound, so that method does nothing while this is still null.
	 */
	ArrayList<View> pageViews;/* 显示控件 */
	/**
	 * Sized to the page count passed to createDots; with friendlyLoop only the first pageCount - 2
	 * entries are placed on screen.
	 */
	ImageView[] dotViews;/* 小圆点集合 */
	int dotCount = 0;/* 圆点个数 */

	/* Dot相关设置 */
	int unselectedDotRes;/* 未选择状态的Dot资源 */
	int selectedDotRes; /* 选择状态的Dot资源 */
	private int dotMargin = 5;/* 指示器间隔 */

	/* 回调函数 */
	OnPageSelectedListener pageChangeListener;/* 滑动监听事件 */
	OnPageScrolledListener pageClickListener;/* 点击事件 */
	PagerStateListener pageSelectedListener;/* 控件滚动状态监听 */

	/* 参数设置 */
	private boolean clickChangePage = false;
	private ScheduledExecutorService scheduler;
	/**
	 * Checked only when pages or an adapter are set, so it must hold its value before those calls
	 * for the scheduler to start.
	 */
	boolean autoChangePage = true;
	int intervalMillis = 5000;// 自动滑动间隔;

	/* 额外用于区分当前选中 */
	int currentIndex; /*当前选择索引*/
	float downX = 0,downY =0 ;/*点击坐标*/

	/* 无限滚动相关设置 */
	boolean friendlyLoop = false;/* 是否友好loop */
	Boolean autoChangeFlag = false;/* 自动切换判断 */

	/* 是否可以滚动 */
	boolean canScroll = true;

	/* 自动滚动 */
	@SuppressLint("HandlerLeak")
	Handler handler = new AutoScrollHandler(this);
	/**
	 * Job the scheduler repeats every three seconds; it is handed this view so it can reach its
	 * fields.
	 */
	private Runnable scrollTask = new AutoScrollRunnable(this);/* 定时器逻辑 */
	Runnable autoRunnable = new ResumeScrollRunnable(this); /* 用于延时重启滚动 */

	/**
	 * 初始化viewPager
	 * 
	 * @param ctx
	 *            上下文
	 */
	public CusViewPager(Context ctx) {
		super(ctx);
		context = ctx;
		init(context);
	}

	/**
	 * 初始化viewPager
	 * 
	 * @param ctx
	 *            上下文
	 */
	public CusViewPager(Context ctx, AttributeSet attrs) {
		super(ctx, attrs);
		context = ctx;
		init(context);
	}

	/**
	 * 创建Dot位置参数
	 * @param layoutRule1 Dot布局规则一
	 * @param layoutRule2 Dot布局规则二
	 * @return 布局参数
	 */
	private RelativeLayout.LayoutParams createDotParams(int layoutRule1, int layoutRule2) {
		// Both rules are set to TRUE, so callers pass two rule verbs such as ALIGN_PARENT_BOTTOM
		// and CENTER_HORIZONTAL, as setDotMarginBottom does.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(layoutRule1, RelativeLayout.TRUE);
		layoutParams.addRule(layoutRule2, RelativeLayout.TRUE);
		return layoutParams;
	}

	/**
	 * 创建指示器图片
	 * @param pageCount 指示器数量
	 */
	private void createDots(int pageCount) {
		// Overwrites dotCount and dotViews on every call; an older dot row stays in
		// indicatorLayout unless the caller removes it first, as showIndicator does.
		dotCount = pageCount;
		dotViews = new ImageView[pageCount];
		/* 创建指示器外框 */
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(CENTER_VERTICAL);
		layoutParams.addRule(ALIGN_PARENT_RIGHT);
		layoutParams.rightMargin = AppUtils.dpToPx(context, 5);/* 默认间隔5 dp */
		LinearLayout dotLayout = new LinearLayout(context);
		dotLayout.setLayoutParams(layoutParams);
		/* 写小圆点 */
		for (int i = 0; i < pageCount; i++) {
			ImageView imageView = new ImageView(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(dotMargin, 0, dotMargin, 0);
			imageView.setLayoutParams(params);
			dotViews[i] = imageView;
			// Without looping every page gets a dot, with the first marked selected; with looping
			// the views are only created here and the loop below adds them.
			if (!friendlyLoop) {
				if (i == 0) {
					dotViews[i].setBackgroundResource(selectedDotRes);
				} else {
					dotViews[i].setBackgroundResource(unselectedDotRes);
				}
				/* 把dot加入indicatorLayout */
				dotLayout.addView(dotViews[i]);
			}
		}
		if (friendlyLoop) {
			// Skips the two padding pages added by makeLoopList: for pageCount 5, three dots are
			// added for the three real pages, and the first is drawn selected because
			// showIndicator moves to item 1. A pageCount below 3 adds no dot.
			for (int i = 0; i < pageCount - 2; i++) {
				if (i == 0) {
					dotViews[i].setBackgroundResource(selectedDotRes);
				} else {
					dotViews[i].setBackgroundResource(unselectedDotRes);
				}
				/* 把dot加入indicatorLayout */
				dotLayout.addView(dotViews[i]);
			}
		}
		// The dot row is added after the label, which is child 0 of indicatorLayout.
		indicatorLayout.addView(dotLayout);
	}

	/**
	 * 通知页面点击监听，并在允许时翻到下一页
	 */
	final void autoScrollNext() {
		// The listener is told on every call, even when the page does not move.
		if (pageClickListener != null) {
			pageClickListener.onPageScrolled(currentIndex);
		}
		/* 实现点击页跳转 */
		if (currentIndex < viewPager.getAdapter().getCount() - 1 && clickChangePage) {
			viewPager.arrowScroll(View.FOCUS_FORWARD);
		}
	}

	/**
	 * 重新开始滚动
	 */
	public void resumeAutoScroll() {
		canScroll = true;
	}

	/**
	 * 显示指示器并重新创建小圆点
	 */
	public void showIndicator(int indicatorNum) {
		// Forcing the strip visible here makes the check below always pass.
		indicatorLayout.setVisibility(View.VISIBLE);
		/* 准备分页数据 */
		if (indicatorLayout.getVisibility() == View.VISIBLE) {
			// Child 0 is the label added in init, so removal stops at index 1 and keeps it;
			// removing from the end keeps the lower indices stable.
			if (indicatorLayout.getChildCount() > 1) {
				/* 移除文字以外的旧指示器 */
				for (int i = indicatorLayout.getChildCount() - 1; i >= 1; i--) {
					indicatorLayout.removeViewAt(i);
				}
			}
			createDots(indicatorNum);
			// Once makeLoopList has padded the list, item 1 is the first real page and item 0 is
			// the copy of the last page. An adapter must already be set.
			if (viewPager.getAdapter().getCount() > 0 && friendlyLoop) {
				viewPager.setCurrentItem(1);
			}
			/* 刷新 */
			requestLayout();
		}
	}

	/**
	 * 设置指示器资源图片
	 * @param selectedRes 选中资源
	 * @param unselectedRes 未选中资源
	 * @param dotMargin 指示器间隔
	 */
	public void setDotDrawables(int selectedRes, int unselectedRes, int dotMargin) {
		// Affects only dots built later by createDots; dots already on screen keep their
		// drawables.
		selectedDotRes = selectedRes;/* 设置选择小点资源 */
		unselectedDotRes = unselectedRes;/* 设置非选择资源 */
		this.dotMargin = dotMargin;
	}

	/**
	 * 初始化设置
	 * 
	 * @param ctx
	 *            上下文
	 */
	public void init(Context ctx) {
		/* 设置viewPager参数 */
		viewPager = new ScanScrollViewPager(this, ctx);
		viewPager.setSoundEffectsEnabled(false);
		/*底部标签栏参数*/
		indicatorLayout = new RelativeLayout(ctx);
		// Starts hidden, so the setRes* methods skip building dots until setIndicatorVisible(true)
		// or showIndicator is called.
		indicatorLayout.setVisibility(View.INVISIBLE);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		params.height = AppUtils.dpToPx(context, 20);
		indicatorLayout.setLayoutParams(params);
		// Fully transparent background, so the pages show through the strip.
		indicatorLayout.setBackgroundColor(Color.parseColor("#00FFFFFF"));
		/*设置显示信息TextLayout*/
		cusTextView = new TextView(context);
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textParams.addRule(CENTER_VERTICAL);
		textParams.addRule(ALIGN_PARENT_LEFT);
		textParams.leftMargin = AppUtils.dpToPx(context, 5);
		cusTextView.setLayoutParams(textParams);
		cusTextView.setTextColor(Color.parseColor("#FFFFFF"));
		cusTextView.setTextSize(14);
		// Added first so it stays child 0, which showIndicator relies on when clearing old dots.
		indicatorLayout.addView(cusTextView);
		/* 添加View */
		addView(viewPager);
		// Added after the pager so the strip is drawn on top of the pages.
		addView(indicatorLayout);
		/* 设置默认的Dot */
		selectedDotRes = R.drawable.index_page_black;
		unselectedDotRes = R.drawable.index_page_white;
	}

	/**
	 * 生成新的循环List
	 * @param picList 原List
	 */
	public <T extends Object> void makeLoopList(List<T> picList) {
		// Rewrites the caller's list in place: [A, B, C] becomes [C, A, B, C, A]. Run it before
		// the adapter reads the list. With looping on, an empty list makes get(size - 1) throw
		// IndexOutOfBoundsException; with looping off the list is left untouched.
		if (friendlyLoop) {
			List<T> loopList = new ArrayList<T>();  
			loopList.add(picList.get(picList.size() - 1));
			loopList.addAll(picList);
			loopList.add(picList.get(0));
			picList.clear();
			picList.addAll(loopList);
		}
	}

	/**
	 * 设置指示器是否可见
	 * @param isVisible 是否可见
	 */
	public void setIndicatorVisible(boolean isVisible){
		if(isVisible){
			indicatorLayout.setVisibility(View.VISIBLE);
		}else{
			indicatorLayout.setVisibility(View.INVISIBLE);
		}
	}
	/**
	 * 设置是否自动滚动
	 * @param autoChange 是否需要自动滚动
	 * @param intervalMillis 间隔
	 */
	public void setAutoChange(boolean autoChange, int intervalMillis) {
		// Read only when pages are next set; a scheduler that is already running is neither
		// started nor stopped here.
		autoChangePage = autoChange;
		this.intervalMillis = intervalMillis;
	}
	
	/**
	 * 暂停自动滚动
	 */
	public void pauseAutoScroll() {
		// Only clears the flag; the scheduler thread itself keeps running.
		canScroll = false;
	}

	/**
	 * 获取当前索引值
	 * @return 索引位置
	 */
	public int getCurIndex() {
		return currentIndex;
	}

	/**
	 * 获取文字布局对象
	 * @return 文字布局对象
	 */
	public TextView getCusTextView() {
		return cusTextView;
	}
	
	/**
	 * 设置适配器
	 */
	public void setAdapter(PagerAdapter adapter) {
		// Empties pageViews, so setPagerCurrentItem moves to no page index from 0 upward until a
		// setRes* call refills it.
		pageViews = new ArrayList<View>();
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
		// Only this path attaches the touch listener; the setRes* methods leave whatever touch
		// listener was set before.
		viewPager.setOnTouchListener(new PagerTouchListener(this));
		// The previous scheduler is stopped first so that repeated calls do not leave two running.
		shutdownScheduler();
		if (autoChangePage) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			// First run after three seconds, then three seconds after each run finishes.
			scheduler.scheduleWithFixedDelay(scrollTask, 3, 3,TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts only a scheduler that existed and was shut down, which is how
		// onDetachedFromWindow leaves it; if pages were set while auto-change was off, no
		// scheduler starts here.
		if (autoChangePage && scheduler != null && scheduler.isShutdown()) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(scrollTask, 3, 3, TimeUnit.SECONDS);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stopped before the view leaves the window so the background thread does not outlive the
		// attachment.
		shutdownScheduler();
		super.onDetachedFromWindow();
	}

	/** Stops the auto-scroll executor that pages set earlier started; its interrupt ends the loop. */
	private void shutdownScheduler() {
		if (scheduler != null) {
			scheduler.shutdownNow();
		}
	}

	/**
	 * 设置是否自动滚动
	 * @param autoChange 是否自动滚动
	 */
	public void setAutoChangePage(boolean autoChange) {
		autoChangePage = autoChange;
	}
	
	/**
	 * 设置当前显示页
	 * @param indexId 索引位置
	 */
	public void setCurrentPage(int indexId) {
		viewPager.setCurrentItem(indexId);
	}

	/**
	 * 设置指示器底部外边距
	 */
	public void setDotMarginBottom(int px) {
		// Replaces the strip's layout params outright: the MATCH_PARENT width and 20dp height from
		// init become WRAP_CONTENT, and the strip is centred horizontally at the bottom with px as
		// its bottom margin.
		RelativeLayout.LayoutParams params = createDotParams(ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL);
		params.bottomMargin = px;
		indicatorLayout.setLayoutParams(params);
		requestLayout(); /* 刷新 */
	}

	/**
	 * 设置是否友好循环touch
	 * @param friendly 是否友好循环
	 */
	public void setFriendlyLoopTouch(boolean friendly) {
		// Must be set before makeLoopList, dot building and showIndicator for them to treat the
		// list as padded.
		friendlyLoop = friendly;
	}

	/**
	 * 设置指示器背景图片
	 * @param resId 资源id
	 */
	public void setIndicatorBackground(int resId) {
		indicatorLayout.setBackgroundResource(resId);
	}

	/**
	 * 设置指示器背景
	 * @param drawable 图片
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setIndicatorBackground(Drawable drawable) {
		indicatorLayout.setBackground(drawable);
	}

	/**
	 * 设置点击时是否翻页
	 * @param bool
	 */
	public void setIsClickChangePage(boolean bool) {
		clickChangePage = bool;
	}

	/**
	 * 设置页面切换监听
	 * @param listener
	 */
	public void setOnPageChangeListener(OnPageSelectedListener listener) {
		pageChangeListener = listener;
	}

	/**
	 * 设置页面点击监听
	 * @param listener
	 */
	public void setOnPageClickListener(OnPageScrolledListener listener) {
		pageClickListener = listener;
	}

	/**
	 * 设置页面选中监听
	 * @param listener
	 */
	public void setOnPageSelectedListener(PagerStateListener listener) {
		pageSelectedListener = listener;
	}

	/**
	 * 设置翻页是否可滚动
	 * @param bool
	 */
	public void setPagerCanScroll(boolean bool) {
		if (viewPager != null) {
			viewPager.setScanScroll(bool);
		}
	}

	/**
	 * 手动设置页码
	 * @param pos
	 */
	public void setPagerCurrentItem(int pos) {
		// Only positions below pageViews.size() move the pager.
		if (pageViews != null && viewPager != null) {
			if (pos < pageViews.size()) {
				if (pos < pageViews.size() || pos == pageViews.size()) {
					viewPager.setCurrentItem(pos);
				}
			}
		}
	}

	/**
	 * 根据背景资源设置页面
	 * @param resIds
	 */
	public void setResId(int resIds[]) {
		// Each id becomes the background of its own RelativeLayout page, so an array of three ids
		// gives three pages.
		this.resIds = resIds;/* 设置资源图片 */
		pageViews = new ArrayList<View>();
		/* 预先加载图片 */
		for (int i = 0; i < this.resIds.length; i++) {
			tempLayout = new RelativeLayout(context);
			tempLayout.setBackgroundResource(this.resIds[i]);
			tempLayout.setOnClickListener(new PagerClickListener(this));
			pageViews.add(tempLayout); /* 添加到集合中 */
		}
		// The adapter is created only after pageViews is filled, and it receives this view.
		viewPager.setAdapter(new PagerImageAdapter(this));
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
		shutdownScheduler();
		if (autoChangePage) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(scrollTask, 3, 3, TimeUnit.SECONDS);
		}
		// Dots are built only if the strip is already visible; otherwise showIndicator has to be
		// called afterwards.
		if (indicatorLayout.getVisibility() == View.VISIBLE) {
			createDots(resIds.length);
		}
	}

	/**
	 * 根据布局id设置页面
	 * @param layoutIds
	 */
	public void setResLayoutId(int layoutIds[]) {
		pageViews = new ArrayList<View>();
		View tempView;
		/* 预先加载页面 */
		for (int i = 0; i < layoutIds.length; i++) {
			// Inflated with a null parent, so the layout root's own layout params are not applied
			// at inflate time.
			tempView = LayoutInflater.from(context).inflate(layoutIds[i], null);
			tempView.setOnClickListener(new PagerDotClickListener(this));
			pageViews.add(tempView); /* 添加到集合中 */
		}
		viewPager.setAdapter(new PagerImageAdapter(this));
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
		shutdownScheduler();
		if (autoChangePage) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(scrollTask, 3, 3, TimeUnit.SECONDS);
		}
		if (indicatorLayout.getVisibility() == View.VISIBLE) {
			createDots(layoutIds.length);
		}
	}

	/**
	 * 根据View集合设置页面
	 * @param resViews
	 */
	public void setResLayoutView(ArrayList<View> resViews) {
		pageViews = new ArrayList<View>();
		View tempView;
		/* 预先加载页面 */
		for (int i = 0; i < resViews.size(); i++) {
			// The caller's own views are used as pages, and each one's click listener is replaced.
			tempView = resViews.get(i);
			tempView.setOnClickListener(new PagerNextClickListener(this));
			pageViews.add(tempView); /* 添加到集合中 */
		}
		viewPager.setAdapter(new PagerImageAdapter(this));
		viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
		shutdownScheduler();
		if (autoChangePage) {
			scheduler = Executors.newSingleThreadScheduledExecutor();
			scheduler.scheduleWithFixedDelay(scrollTask, 3, 3, TimeUnit.SECONDS);
		}
		if (indicatorLayout.getVisibility() == View.VISIBLE) {
			createDots(resViews.size());
		}
	}
}
