package com.cyveza;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 一款刷新效果良好的上拉下拉列表
 */
public class PullRefreshListView extends ListView implements
		AbsListView.OnScrollListener {
	/**
	 * The view to show the footer.
	 */
	private LoadMoreFooterView footerView;
	/**
	 * Total item count.
	 */
	private int totalItemCount;
	/**
	 * Position of the floating button: bottom left / bottom right.
	 */
	public static final int BUTTON_BOTTOM_LEFT = 0x1;
	public static final int BUTTON_BOTTOM_RIGHT = 0x1 << 1;
	/**
	 * State to show the header.
	 */
	private static final int STATE_NORMAL = 0;
	private static final int STATE_READY = 1;
	private static final int SCROLL_DURATION = 400; // scroll back duration 400
	private static final int PULL_LOAD_THRESHOLD = 50; // when pull up > 50px
	private static final float PULL_RESISTANCE = 1.8f;
	static final int MSG_HIDE_TIP = 1;
	/**
	 * Last touch Y position, -1 if none.
	 */
	private float lastTouchY = -1;
	/**
	 * If true, the control supports pulling down down to refresh, else false.
	 */
	private boolean pullRefreshEnable = true;
	/**
	 * If true, it is refreshing, else false.
	 */
	private boolean refreshing;
	/**
	 * If true, there is no more data to load, else false.
	 */
	private boolean loadingMore;
	/**
	 * If true, the control supports pulling up to load, else false.
	 */
	private boolean pullLoadEnable;
	/**
	 * The callback for listening the list's state.
	 */
	private LoadMoreStateListener refreshListener;
	/**
	 * The view to show the header.
	 */
	private PullRefreshHeader headerView;
	/**
	 * For custom listener
	 */
	private AbsListView.OnScrollListener scrollListener;
	/**
	 * Current visible header height.
	 */
	private int headerVisibleHeight;
	/**
	 * The scroller used for scrolling back header and footer.
	 */
	private Scroller scroller;
	/**
	 * What the scroller moves: 0 the header, 1 the footer.
	 */
	private int scrollMode;
	/**
	 * True if footerView has been added.
	 */
	private boolean footerAdded = false;

	boolean footerLoading;
	RelativeLayout headerContent;
	int headerHeight;
	TextView tipView;

	private TextView refreshTimeView;

	Context context;
	private boolean scrollingToRefresh = false;
	private HideHandler refreshHandler = new HideHandler(this);
	boolean autoRefresh = true;/* 是否需要自动刷新 */

	private ViewGroup parentView;/* 父布局 */
	private RelativeLayout wrapperLayout;/* 包装布局 */
	private ImageButton floatingButton;
	boolean buttonVisible = false;
	private String loadMoreText = "";// 没有数据的底部
	private View.OnClickListener loadMoreListener = null;// 设置没有数据之后的监听
	/**
	 * 底部悬浮按钮图片
	 * @param resId 资源id
	 * @param marginLeft 外边框左数据
	 * @param marginBottom 外边框下数据
	 * @param position 位置
	 */
	private void showFloatingButton(int resId, int marginLeft, int marginBottom,
			int position) {
		// 获取绝对布局参数，拿到父容器
		if (parentView == null && wrapperLayout == null) {
			// 原有布局
			ViewGroup.LayoutParams lp = getLayoutParams();
			// 原有布局的父容器
			parentView = (ViewGroup) getParent();
			// 创建一个包装容器
			wrapperLayout = new RelativeLayout(context);
			// 先保存list在原父容器中的位置
			int index = parentView.indexOfChild(this);
			// 将list从原父容器中移除
			parentView.removeView(this);
			// 添加包装容器
			parentView.addView(wrapperLayout, index, lp);
			// 将list添加到包装容器中
			wrapperLayout.addView(this);// listView --> wrapperLayout -->
										// parentView
		}
		// 悬浮btn
		floatingButton = new ImageButton(context);
		// gone
		floatingButton.setVisibility(View.GONE);
		// 设置btn的图片
		floatingButton.setImageResource(resId);/* res/drawable里的图片文件 */
		// 通过一个颜色值找到相应的颜色设置背景 。
		floatingButton.setBackgroundColor(Color.parseColor("#00FFFFFF"));/* 背景颜色 */
		// 设置父布局参数（RelativeLayout.LayoutParams）、margin
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		/*设置布局位置*/
		switch (position) {
		case PullRefreshListView.BUTTON_BOTTOM_LEFT:
			/*左下角*/
			flp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			flp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			flp.setMargins(marginLeft, 0, 0, marginBottom);
			break;
		case PullRefreshListView.BUTTON_BOTTOM_RIGHT:
			/*右下角*/
			flp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			flp.setMargins(0, 0, marginLeft, marginBottom);
			break;
		}
		// marginLeft、marginTop、marginRight、marginBottom
		floatingButton.setLayoutParams(flp);
		// floatingButton添加到容器中
		wrapperLayout.addView(floatingButton);
		// 刷新parentView
		parentView.invalidate();
	}

	/**
	 * 设置按钮是否可见
	 * @param isVisible
	 */
	private void setButtonVisible(boolean isVisible) {
		if (isVisible) {
			floatingButton.setVisibility(View.VISIBLE);
		} else {
			floatingButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Constructor of <code>PullRefreshListView</code>.
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public PullRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Constructor of <code>PullRefreshListView</code>.
	 * 
	 * @param context
	 * @param attrs
	 */
	public PullRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Constructor of <code>PullRefreshListView</code>.
	 * 
	 * @param context
	 */
	public PullRefreshListView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * 设置是否开启自动刷新
	 * 
	 * @param enable
	 */
	public void setAutoRefresh(boolean enable) {
		autoRefresh = enable;
	}

	/**
	 * 设置顶部刷新显示样式
	 * 
	 * @param style
	 */
	public void setHeaderProStyle(int style) {
		if (headerView != null) {
			headerView.setProgressStyle(style);
		}
	}

	/**
	 * 设置底部加载更多进度条的背景
	 * 
	 * @param style
	 */
	public void setFooterProStyle(int style) {
		if (footerView != null) {
			footerView.setProgressStyle(style);
		}
	}

	/**
	 * 设置底部是否需要加载更多数据
	 * 
	 * @param enable
	 */
	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		if (!pullLoadEnable) {
			footerView.hideFooter();
			footerView.setOnClickListener(null);
		} else {
			footerLoading = false;
			footerView.showFooter();
			footerView.setState(STATE_NORMAL); /* 重新设置状态 */
			footerView.setOnClickListener(new ListFooterClickListener(this));
		}
	}

	/**
	 * 设置顶部是否支持刷新
	 * 
	 * @param enable
	 */
	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
		if (!pullRefreshEnable) {
			headerContent.setVisibility(View.INVISIBLE);
		} else {
			headerContent.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置刷新与加载更多的监听
	 * 
	 * @param l
	 */
	public void setXListViewListener(LoadMoreStateListener l) {
		refreshListener = l;
	}

	/**
	 * Stop refresh, reset header view.
	 * 刷新完毕，显示刷新成功还是刷新失败
	 */
	public void stopRefresh(boolean isSuccess) {
		if (!refreshing) {
			return;
		}
		refreshing = false;
		resetHeaderHeight();
		if (tipView != null) {
			if (isSuccess) {
				tipView.setText("刷新成功");
			} else {
				tipView.setText("网络不给力");
			}
			tipView.setVisibility(View.VISIBLE);
			refreshHandler.removeMessages(MSG_HIDE_TIP);
			refreshHandler.sendMessageDelayed(
					refreshHandler.obtainMessage(MSG_HIDE_TIP), 1500);
		}
		setRefreshTime(new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss",
				Locale.getDefault()).format(new Date(System.currentTimeMillis())));
	}

	/**
	 * 设置没有更多数据时底部显示的文字和点击监听
	 * 
	 * @param text
	 *            底部文字
	 */
	public void setDefaultNoMoreText(String text, View.OnClickListener listener) {
		loadMoreText = text;
		loadMoreListener = listener;
	}

	/**
	 * 头部设置加载完毕
	 */
	public void setHeaderLoadingDone() {
		headerView.setState(PullRefreshHeader.STATE_DONE);
	}

	/**
	 * 设置没有更多之后底部文字
	 * 
	 * @param str
	 *            底部文字
	 */
	public void setNoMoreText(String str, View.OnClickListener lis) {
		if (footerView != null) {
			loadingMore = true;
			footerView.setNoMoreShow(str);
			footerView.setOnClickListener(lis);
		}
	}

	/**
	 * 设置是否显示按钮
	 * 
	 * @param uiBtnVisibleFlag
	 */
	void setButtonVisibleFlag(boolean uiBtnVisibleFlag) {
		setButtonVisible(uiBtnVisibleFlag);
	}

	/**
	 * 重置底部加载高度
	 */
	public void resetFooterHeight() {
		int bottomMargin = footerView.getBottomMargin();
		if (bottomMargin > 0) {
			scrollMode = 1;/* 滚动底部 */
			scroller.startScroll(0, bottomMargin, 0, -bottomMargin,
					SCROLL_DURATION);/* 开始滚动 */
			invalidate();
		}
	}

	/**
	 * 重置下拉高度
	 */
	public void resetHeaderHeight() {
		if (scrollingToRefresh) {
			// scroll to header height
			scrollingToRefresh = false;
			scrollMode = 0;
			scroller.startScroll(0, headerHeight, 0, -headerHeight,
					SCROLL_DURATION);
			// trigger computeScroll
			invalidate();
		} else if (headerVisibleHeight != 0
				&& !(refreshing && headerVisibleHeight <= headerHeight)) {
			int finalHeight = 0; // default: scroll back to dismiss header.
			if (refreshing && headerVisibleHeight > headerHeight) {
				finalHeight = headerHeight;
			}
			scrollMode = 0;
			scroller.startScroll(0, headerVisibleHeight, 0, finalHeight
					- headerVisibleHeight, SCROLL_DURATION);
			// trigger computeScroll
			invalidate();
		}
	}

	/**
	 * 底部视为没有更多信息
	 */
	public void showNoMoreFooter() {
		if (footerView != null) {
			loadingMore = true;
			footerView.setState(LoadMoreFooterView.STATE_NO_MORE);
			footerView.setOnClickListener(null);
		}
	}

	/**
	 * 开始加载更多
	 */
	public void startLoadMore() {
		if (!loadingMore) {
			footerLoading = true;
			footerView.setState(LoadMoreFooterView.STATE_LOADING);
			if (refreshListener != null) {
				refreshListener.onLoadMore();
			}
		} else {/* 到底部停留时，显示 */
			if (loadMoreText != null && loadMoreText.length() > 0) {
				setNoMoreText(loadMoreText, loadMoreListener);
			} else {
				showNoMoreFooter();
			}
		}
	}

	/**
	 * 检查刷新出发状态
	 */
	public void checkRefreshTrigger() {
		/* 刷新到头部 */
		if (getFirstVisiblePosition() == 0) {
			if (pullRefreshEnable) {
				/* 头部可见设置 */
				headerView.setVisiableHeight(headerHeight); /* 截至默认高度 */
				/* 刷新状态 */
				refreshing = true;
				if (refreshListener != null) {
					/* 当不在首页时，返回首页进行刷新，禁止上拉载更多 */
					loadingMore = false;
					scrollingToRefresh = true;
					headerView.setState(PullRefreshHeader.STATE_REFRESHING);
					refreshListener.onRefresh();
				}
			}
			/* 刷新至尾部 */
			if (getLastVisiblePosition() == totalItemCount - 2) {/* 刷新到底部 */
				loadingMore = true;
			}
		}
	}

	/**
	 * 获取底部布局
	 * 
	 * @return
	 */
	public LoadMoreFooterView getmFooterView() {
		return footerView;
	}

	/**
	 * Set the refresh time.
	 * 
	 * @param time
	 */
	private void setRefreshTime(String time) {
		refreshTimeView.setText(time);
	}

	/**
	 * footerView完成状态
	 */
	public void finishLoadMore() {
		if (footerLoading) {
			footerLoading = false;
			footerView.setState(LoadMoreFooterView.STATE_NORMAL);
		}
	}

	/**
	 * 设置底部悬浮按钮
	 * @param resId
	 * @param marginLeft
	 * @param marginBottom
	 * @param position
	 */
	public void setFloatingButton(int resId, int marginLeft, int marginBottom,
			int position) {
		buttonVisible = true;
		/* 显示按钮 */
		showFloatingButton(resId, marginLeft, marginBottom, position);
		floatingButton.setOnClickListener(new BackToTopClickListener(this));
	}

	/**
	 * 创建刷新结果提示框
	 */
	public void showTipView() {
		// 获取绝对布局参数，拿到父容器
		if (parentView == null && wrapperLayout == null) {
			// 原有布局
			ViewGroup.LayoutParams lp = getLayoutParams();
			// 原有布局的父容器
			parentView = (ViewGroup) getParent();
			// 创建一个包装容器
			wrapperLayout = new RelativeLayout(context);
			// 先保存list在原父容器中的位置
			int index = parentView.indexOfChild(this);
			// 将list从原父容器中移除
			parentView.removeView(this);
			// 添加包装容器
			parentView.addView(wrapperLayout, index, lp);
			// 将list添加到包装容器中
			wrapperLayout.addView(this);// listView --> wrapperLayout -->
										// parentView
		}
		// 提示文字
		tipView = new TextView(context);
		tipView.setVisibility(View.GONE);
		// 通过一个颜色值找到相应的颜色设置背景 。
		tipView.setBackgroundColor(Color.parseColor("#C81893F3"));/* 背景颜色 */
		// 设置父布局参数（RelativeLayout.LayoutParams）、margin
		RelativeLayout.LayoutParams flp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		flp.leftMargin = (int) (5
				* context.getResources().getDisplayMetrics().density + 0.5f);
		flp.rightMargin = (int) (5
				* context.getResources().getDisplayMetrics().density + 0.5f);
		flp.topMargin = (int) (5
				* context.getResources().getDisplayMetrics().density + 0.5f);
		flp.height = (int) (30 * context.getResources().getDisplayMetrics().density + 0.5f);
		// marginLeft、marginTop、marginRight、marginBottom
		tipView.setLayoutParams(flp);
		// 设置居中
		tipView.setGravity(Gravity.CENTER);
		// 设置文字颜色
		tipView.setTextColor(Color.parseColor("#FFFFFF"));
		// 设置文字大小
		tipView.setTextSize(16);
		// 设置内容
		tipView.setText("网络不给力");
		// tipView添加到容器中
		wrapperLayout.addView(tipView);
	}

	/**
	 * Init with context.
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		// init view
		setOnScrollListener(internalScrollListener);
		scroller = new Scroller(context, new DecelerateInterpolator());
		// Init header view
		super.setOnScrollListener(this);
		headerView = new PullRefreshHeader(context);
		headerContent = (RelativeLayout) headerView
				.findViewById(R.id.head_content);
		refreshTimeView = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);
		setRefreshTime(new SimpleDateFormat("yyyy-MM-dd,HH:mm:ss",
				Locale.getDefault()).format(new Date(System.currentTimeMillis())));
		addHeaderView(headerView);
		// init footer view
		footerView = new LoadMoreFooterView(context);
		headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	/**
	 * 监听
	 */
	private AbsListView.OnScrollListener internalScrollListener = new ListScrollListener(
			this);/* 滑动监听 */

	/**
	 * Update the visible header height while pulling.
	 */
	private void updateHeaderHeight(float delta) {
		headerVisibleHeight = ((int) delta) + headerView.getVisiableHeight();
		headerView.setVisiableHeight(headerVisibleHeight);
		if (pullRefreshEnable && !refreshing) {
			if (headerView.getVisiableHeight() > headerHeight) {
				headerView.setState(PullRefreshHeader.STATE_RELEASE);
			} else {
				headerView.setState(PullRefreshHeader.STATE_NORMAL);
			}
		}
		setSelection(0);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			if (scrollMode == 0) {
				headerView.setVisiableHeight(scroller.getCurrY());
				headerVisibleHeight = scroller.getCurrY();
			} else {
				footerView.setBottomMargin(scroller.getCurrY());
			}
			postInvalidate();
			notifyScrollProgress();
		}
		super.computeScroll();
	}

	/**
	 * Report scroll progress to custom
	 */
	private void notifyScrollProgress() {
		if (scrollListener instanceof ListHeaderScrollListener) {
			((ListHeaderScrollListener) scrollListener)
					.onHeaderViewChanged(this);
		}
	}

	private void updateFooterHeight(float delta) {
		int height = footerView.getBottomMargin() + (int) delta;
		if (pullLoadEnable && !footerLoading && !loadingMore) {
			if (height > PULL_LOAD_THRESHOLD) {
				footerView.setState(LoadMoreFooterView.STATE_RELEASE);
			} else {
				footerView.setState(LoadMoreFooterView.STATE_NORMAL);
			}
		}
		footerView.setBottomMargin(height);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// send to user's listener
		PullRefreshListView.this.totalItemCount = totalItemCount;
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastTouchY == -1) {
			lastTouchY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouchY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			final float deltaY = ev.getRawY() - lastTouchY;
			lastTouchY = ev.getRawY();
			/* 到达头部 */
			if (getFirstVisiblePosition() == 0
					&& (headerView.getVisiableHeight() > 0 || deltaY > 0)) {
				// the first item is showing, header has shown or pull down.
				updateHeaderHeight(deltaY / PULL_RESISTANCE);
				notifyScrollProgress();
				/*到达尾部*/
			} else if (getLastVisiblePosition() == totalItemCount - 1
					&& (footerView.getBottomMargin() > 0 || deltaY < 0)) {
				updateFooterHeight(-deltaY / PULL_RESISTANCE);
			}
			break;
		default:
			lastTouchY = -1; // reset
			if (getFirstVisiblePosition() == 0) {
				if (pullRefreshEnable && !refreshing
						&& headerView.getVisiableHeight() > headerHeight) {
					refreshing = true;
					headerView.setState(PullRefreshHeader.STATE_REFRESHING);
					if (refreshListener != null) {
						loadingMore = false;/* 返回首页是取消 */
						refreshListener.onRefresh();
					}
				}
				resetHeaderHeight();

				/*刷新至尾部*/
				if (getLastVisiblePosition() == totalItemCount - 2) {/*刷新到底部*/
					loadingMore = true;
				}

			} else if (getLastVisiblePosition() == totalItemCount - 1) {
				if (pullLoadEnable
						&& footerView.getBottomMargin() > PULL_LOAD_THRESHOLD
						&& !footerLoading) {
					startLoadMore();
				}
				resetFooterHeight();
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footerView);
		}
		super.setAdapter(adapter);
	}

	/**
	 * Set scroll listener
	 * 
	 * @param l
	 */
	@Override
	public void setOnScrollListener(AbsListView.OnScrollListener l) {
		this.scrollListener = l;
	}

}
