package com.evbevo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class BaseFragment.
 */
public abstract class BaseFragment extends Fragment {
	
	/** The preferences. */
	public AppPreferences preferences;
	
	/** The network monitor. */
	public NetworkMonitor networkMonitor;
	
	/** The request queue. */
	protected RequestQueue requestQueue;
	
	/** The title bar. */
	protected View titleBar;
	
	/** 错误页视图 */
	private View networkErrorView;
	
	/** The content view. */
	private View contentView;

	/** The title text. */
	private TextView titleText;
	
	/** The retry button. */
	private Button retryButton;

	/** The search bar. */
	private View searchBar;
	
	/** The content container. */
	private RelativeLayout contentContainer;

	/** 加载图标视图 */
	private LinearLayout loadingLayout;
	
	/** The root layout. */
	private LinearLayout rootLayout;
	
	/** The loading animation. */
	private Animation loadingAnimation;
	
	/** 是否开启统计 */
	private boolean analyticsEnabled = true;

	/** The search box. */
	private EditText searchBox;

	/** The back button. */
	private View backButton;

	/** The loading button. */
	private ImageButton loadingButton;
	
	/** 提示开启wifi视图 */
	private View wifiHintView;
	
	/**
	 * Split into pages.
	 * 拆分分页
	 *
	 * @param <T> the generic type
	 * @param allItems 所有数据
	 * @param pageItems 拆分后的数据
	 * @param count 每页数据数量
	 */
	public <T> void splitIntoPages(final List<T> allItems,
			final List<List<T>> pageItems, int count) {
		// Splits allItems into pages of count items and appends them to pageItems. allItems is
		// changed in place, pageItems must not be null when allItems has items, and count must be
		// positive.
		int tempCount = 0;
		List<T> tempList = new ArrayList<T>();
		
		// A short last page is topped up first, so earlier pages stay full before any new page
		// starts.
		if (pageItems != null && pageItems.size() != 0
				&& pageItems.get(pageItems.size() - 1).size() < count) {
			
			// % binds tighter than -, so this is count minus the last page's size. For example,
			// count 3 and a last page of 2 gives reverseCount 1, or fewer when allItems is shorter.
			int reverseCount = Math.min(count - pageItems.get(pageItems.size() - 1).size()
					% count, allItems.size());
			for (int i = 0; i < reverseCount; i++) {
				pageItems.get(pageItems.size() - 1).add(allItems.get(i));
			}
			
			// Removing index 0 reverseCount times drops exactly the items just copied, so none of
			// them lands on two pages.
			for (int i = 0; i < reverseCount; i++) {
				allItems.remove(0);
			}
		}
		
		// tempCount is the position within the current page. Seven items with count 3 give pages
		// of 3, 3 and 1. An empty allItems adds no page.
		for (int i = 0; i < allItems.size(); i++) {
			if (tempCount == count) {
				tempCount = 0;
			}
			tempList.add(allItems.get(i));
			// This check comes before the full-page check, so the final list is added once even
			// when it is exactly full.
			if (i == allItems.size() - 1) {
				pageItems.add(tempList);
				break;
			}
			if (tempCount == count - 1) {
				pageItems.add(tempList);
				tempList = new ArrayList<T>();
			}
			tempCount++;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart is called with the class name only while analyticsEnabled is true. onPause()
		// makes the matching onPageEnd call.
		if (analyticsEnabled)
			MobclickAgent.onPageStart(getClass().getName());
		
		// The search box stays unfocusable, so a tap reaches SearchClickListener instead of
		// starting text entry.
		if (hasSearchBar()) {
			searchBox.setFocusable(false);
			searchBox.setFocusableInTouchMode(false);
		}
		if (hasLoadingView()) {
			// rootLayout is reused across calls, so the rotation is restarted here each time.
			loadingButton.startAnimation(loadingAnimation);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		if (analyticsEnabled)
			MobclickAgent.onPageEnd(getClass().getName());
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	protected void registerReceiver2(BroadcastReceiver receiver,
			IntentFilter filter) {
		getActivity().registerReceiver(receiver, filter);
	}
	
	protected void unregisterReceiver2(BroadcastReceiver receiver) {
		getActivity().unregisterReceiver(receiver);
	}
	
	protected void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public void onAttach(Activity activity) {
		// get the common network status monitor and manager
		networkMonitor = ((CApplication) getActivity().getApplication())
				.getNetworkMonitor();
		// get the request queue
		requestQueue = ((CApplication) getActivity().getApplication()).getRequestQueue();
		// get the preference
		preferences = AppPreferences.getInstance(getActivity());
		super.onAttach(activity);
	}
	
	/**
	 * Id of a view inside the content layout to wrap with the wifi hint. 0 means no wrapping.
	 */
	protected abstract int getWrappedViewId();

	/**
	 * Checks for title bar.
	 *
	 * @return true, if successful
	 */
	protected abstract boolean hasTitleBar();
	
	protected abstract boolean hasLoadingView();
	
	protected abstract boolean hasSearchBar();
	
	protected abstract boolean hasErrorView();
	
	/**
	 * Gets the layout id.
	 *
	 * @return the layout id
	 */
	protected abstract int getLayoutId();
	
	protected abstract void initContent();
	
	/**
	 * Sets the back button listener.
	 * 设置返回键监听
	 */
	protected void setupBackButton() {
		// backButton exists only when there is a title bar, so the same check guards it.
		if (hasTitleBar()) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(new FinishClickListener(this));
		}
	}
	
	
	protected void setupLoadingClick() {
		if (hasLoadingView()) {
			loadingLayout.setOnClickListener(new NoopClickListener(this));
		}
	}
	
	protected void setTitle(String title) {
		if (hasTitleBar()) {
			titleText.setText(title);
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view tree is built only once and cached in rootLayout. Later calls return the same
		// tree.
		if (rootLayout == null) {
			rootLayout = new LinearLayout(getActivity());
			rootLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			rootLayout.setOrientation(LinearLayout.VERTICAL);
			if (hasTitleBar()) {
				titleBar = View.inflate(getActivity(), R.layout.title_bar, null);
				titleText = (TextView) titleBar.findViewById(R.id.title);
				backButton = titleBar.findViewById(R.id.back_button);
				rootLayout.addView(titleBar);
			}
			if (hasSearchBar()) {
				searchBar = View.inflate(getActivity(), R.layout.search_bar, null);
				searchBox = (EditText) searchBar.findViewById(R.id.search_edit);
				searchBox.setOnClickListener(new SearchClickListener(this));
				searchBox.setHint(AppPreferences.getInstance(getActivity()).getSearchTip());
				searchBar.findViewById(R.id.search_start).setOnClickListener(new SearchIconClickListener(this));
				rootLayout.addView(searchBar);
			}
			
			contentContainer = new RelativeLayout(getActivity());
			contentContainer.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
	
			// container supplies layout params only. Attaching is done by contentContainer.
			contentView = inflater.inflate(getLayoutId(), container, false);
			contentContainer.addView(contentView);
			
	
			
			// The error page covers the content and starts hidden. Its empty click listener keeps
			// taps from reaching views beneath it.
			if (hasErrorView()) {
				networkErrorView = View.inflate(getActivity(),
						R.layout.network_issue, null);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
				networkErrorView.setLayoutParams(lp);
				networkErrorView.setVisibility(View.GONE);
				networkErrorView.setOnClickListener(new EmptyClickListener(this));
				retryButton = (Button) networkErrorView.findViewById(R.id.retry);
				contentContainer.addView(networkErrorView);
			}
			
			// The target view is replaced by a vertical layout at the same index with the same
			// params: the hint on top, the view below. The id must exist in the content, or wrappedView is
			// null.
			if (getWrappedViewId() != 0) {
				wifiHintView = View.inflate(getActivity(), R.layout.wifi_hint, null);

				View wrappedView = contentContainer.findViewById(getWrappedViewId());
				ViewGroup parent = (ViewGroup) wrappedView.getParent();
				ViewGroup.LayoutParams lp = wrappedView.getLayoutParams();				
				LinearLayout layout = new LinearLayout(getActivity());
				layout.setOrientation(LinearLayout.VERTICAL);

				int index = parent.indexOfChild(wrappedView);
				// A view can have only one parent, so wrappedView must be removed before it is added to the
				// new layout.
				parent.removeView(wrappedView);
				parent.addView(layout, index, lp);


				layout.addView(wifiHintView);
				
				// The error page moves into a FrameLayout over wrappedView, so it covers only the wrapped
				// view and leaves the hint visible.
				if (hasErrorView()) {
					contentContainer.removeView(networkErrorView);
					FrameLayout fl = new FrameLayout(getActivity());
					fl.addView(wrappedView);
					fl.addView(networkErrorView);
					layout.addView(fl, lp);
				}else {
					layout.addView(wrappedView);
				}				
				
				wifiHintView.setVisibility(View.GONE);
				wifiHintView.setOnClickListener(new WifiSettingsClickListener(this));
				// The hint is registered under getActivity().toString(), with the CApplication registry.
				ManagedView managedView = new ManagedView(wifiHintView, getActivity().toString());
				((CApplication) getActivity().getApplication()).getVisibilityRegistry()
						.register(managedView);
				
			}
				
		
			// Added last, so it draws above the content and the error page in the RelativeLayout.
			// It starts hidden.
			if (hasLoadingView()) {
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -1);
				lp.addRule(RelativeLayout.CENTER_IN_PARENT);
				loadingLayout = new LinearLayout(getActivity());
				loadingLayout.setLayoutParams(lp);
				loadingLayout.setGravity(Gravity.CENTER);
				loadingLayout.setOrientation(LinearLayout.VERTICAL);
				loadingLayout.setVisibility(View.GONE);
				
				
				loadingButton = new ImageButton(getActivity());
				loadingButton.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
				loadingButton.setImageResource(R.drawable.ic_loading);
				// Alpha 00 makes the background fully transparent, so only the icon shows.
				loadingButton.setBackgroundColor(Color.parseColor("#00FFFFFF"));
				loadingAnimation = AnimationUtils.loadAnimation(getActivity(),
						R.anim.rotate);
				loadingButton.clearAnimation();
				loadingButton.startAnimation(loadingAnimation);
				loadingLayout.addView(loadingButton);

				contentContainer.addView(loadingLayout);
			}
			
			rootLayout.addView(contentContainer);
			
			// Runs after every view exists, so subclasses can use findContentView and the helpers
			// here.
			initContent();
		}
		// The cached tree may still sit in an old parent, and addView on an attached view throws.
		ViewGroup vp = (ViewGroup) rootLayout.getParent();
		if (vp != null) {
			vp.removeView(rootLayout);
		}
		return rootLayout;
	}
	
	/**
	 * Find the view by id
	 * 
	 * @param id
	 *            the view's id
	 * @return the view
	 */
	public View findContentView(int id) {
		return contentView.findViewById(id);
	}
	
	
	
	public void setNetworkErrorVisible(boolean visible) {
		if (hasErrorView()) {
			if (visible) {
				networkErrorView.setVisibility(View.VISIBLE);
			} else {
				networkErrorView.setVisibility(View.GONE);
			}
		}
	}
	protected void showLoading(String text) {
		if (hasLoadingView()) {
			loadingLayout.setVisibility(View.VISIBLE);
		}
	}
	protected void reportEvent(String event) {
		MobclickAgent.onEvent(getActivity(), event);
	}
	/**
	 * Each click first reports the no_wifi_btn event and then reaches listener.
	 */
	public void setRetryClickListener(View.OnClickListener listener) {
		if (hasErrorView()) {
			retryButton.setOnClickListener(new WifiHintClickListener(this,listener));
		}
	}
	
	public void setLoadingVisible(boolean visible) {
		if (hasLoadingView()) {
			if (visible) {
				loadingLayout.setVisibility(View.VISIBLE);
			} else {
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}
	
	public void setAnalyticsEnabled(boolean analyticsEnabled) {
		this.analyticsEnabled = analyticsEnabled;
	}
	
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		getActivity().overridePendingTransition(R.anim.fragment_enter, R.anim.fragment_exit);
	}
}
