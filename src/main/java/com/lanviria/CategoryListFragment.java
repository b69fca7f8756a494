/*
 * Shows the category list, first from the response text cached in preferences and then from a
 * fresh categorylist request. The cache read in onCreateView is what initList renders, and
 * loadCategories sends the request whose listeners refill the same lists. The fields are
 * package-private because CategoryResponseListener, CategoryErrorListener, RefreshListener and
 * RetryClickListener read and change them directly.
 */
package com.lanviria;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.JsonObjectRequest;
import com.category.CategoryAdapter;
import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.CategoryInfos;
import com.jaltarel.CategoryInfos.CategoryInfo;
import com.xmyj_4399.devtool.utils.json.JsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/** 
 * @ClassName: CategoryListFragment 
 * @Description: 分类列表
 */
public class CategoryListFragment extends BaseFragment {
	private final String logTag = getClass().getSimpleName();
	/**
	 * Only the first load shows the loading view. RetryClickListener sets this back to true so
	 * that a retry shows it again.
	 */
	boolean firstLoad = true;
	private boolean isEmpty;
	String cachedJson;
	PullRefreshListView listView;
	List<CategoryInfo> categories;
	/**
	 * The adapter is built on this list, so updates clear and refill this same object and then
	 * call notifyDataSetChanged.
	 */
	List<List<CategoryInfo>> groupedCategories;
	CategoryAdapter listAdapter;

	private void initList() {
		listView = (PullRefreshListView) findContentView(R.id.lv_classes);
		categories = new ArrayList<CategoryInfo>();
		groupedCategories = new ArrayList<List<CategoryInfo>>();
		listAdapter = new CategoryAdapter(getActivity(), groupedCategories);
		
		// Load-more is turned off, which is why RefreshListener.onLoadMore does nothing; pull to
		// refresh calls loadCategories.
		listView.setPullLoadEnable(false);
		listView.setAdapter(listAdapter);
		listView.setXListViewListener(new RefreshListener(this));
		listView.showTipView();
		listView.checkRefreshTrigger();
		
		setRetryClickListener(new RetryClickListener(this));
		
		if (!cachedJson.equals("")) { // 有缓存数据
			CategoryInfos categoryInfos = JsonHelper.fromJson(CategoryInfos.class, cachedJson);
			categories.addAll(categoryInfos.getResult());
			splitIntoPages(categories, groupedCategories, 3);
			listAdapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
	}
	
	final void loadCategories() {
		setNetworkErrorVisible(false);
		
		if (firstLoad) {
			setLoadingVisible(true);
			firstLoad = false;
		}
		
		networkMonitor.checkTimeout();
		
		JsonObjectRequest categoryRequest;
		// Method 0 is Volley's GET. The JSONObject cast picks the constructor that takes a request
		// body, and here there is none.
		categoryRequest = new JsonObjectRequest(0, 
				UrlBuilder.actUrl("categorylist"), 
				(JSONObject) null, 
				new CategoryResponseListener(this), 
				new CategoryErrorListener(this));
		// Both listeners stop the refresh, hide the loading view and clear the network monitor,
		// whatever the outcome.
		requestQueue.add(categoryRequest);
	}

	@Override
	protected void initContent() {
		initList();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_category_list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cachedJson = preferences.getCategory();
		// isEmpty is set here, before super.onCreateView, so hasErrorView and hasLoadingView offer
		// those views only when no cached response exists.
		isEmpty = cachedJson.equals("");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasSearchBar() {
		return true;
	}

	@Override
	protected boolean hasErrorView() {
		return isEmpty;
	}

	@Override
	protected boolean hasLoadingView() {
		return isEmpty;
	}

	@Override
	protected int getWrappedViewId() {
		return R.id.lv_classes;
	}
	
}
