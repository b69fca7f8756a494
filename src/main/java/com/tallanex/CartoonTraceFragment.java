/*
 * Shows a weekly schedule list that can start from cached JSON, which onCreateView reads from
 * preferences.getChase(). When that cache is non-empty, initList fills the list from it at once,
 * and the base class is told to build no error or loading view. Fresh data comes from loadData as
 * a single request with no page parameter. Refreshes go through ComicListRefreshListener, and the
 * response and error listeners built in loadData receive this fragment.
 */
package com.tallanex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.Charses;
import com.jaltarel.Charses.CharseInfos;
import com.norravex.WeekScheduleAdapter;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面，漫画放送列表碎片
 *
 */
public class CartoonTraceFragment extends BaseFragment {
	PullRefreshListView listView;
	WeekScheduleAdapter adapter;
    List<CharseInfos> items;
	private final String className = getClass().getSimpleName();
	boolean firstLoad = true;
	/**
	 * Set in onCreateView before the base view is created. initList calls equals on it, so it must
	 * be non-null by then.
	 */
	String cachedJson;
	private boolean noCache;

    /**
     * 初始化列表
     */
	private void initList() {
		items = new ArrayList<CharseInfos>();
		adapter = new WeekScheduleAdapter(getActivity(), items);
		listView = (PullRefreshListView) findContentView(R.id.week_list);
		// Load-more is off because the schedule arrives in one request with no page number.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new ComicListRefreshListener(this));
		listView.setAdapter(adapter);
		//有缓存的情况
		if (!cachedJson.equals("")) {
			// Cached entries are shown with no network round trip. This assumes the cache parses
			// into a Charses with a non-null result.
			Charses infos = JsonParser.parse(
					Charses.class, cachedJson.toString());
			items.addAll(infos.getResult());
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.VISIBLE);
		}
		listView.showTipView();
		setRetryClickListener(new RetryClickListener(this));
	}

    /**
     * 加载漫画放送信息
     */
	final void loadData() {
		setNetworkErrorVisible(false);
		if (firstLoad) {
			firstLoad = false;
			setLoadingVisible(true);
		}
		networkMonitor.checkTimeout();
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				0, UrlBuilder.actUrl("cartoontrace"), (org.json.JSONObject) null,
				new ComicListResponseListener(this), new ComicListErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	protected void initContent() {
		initList();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_tab_week_schedule_list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cachedJson = preferences.getChase();
		// Fixed before super.onCreateView, so that hasErrorView and hasLoadingView answer from the
		// cache state.
		noCache = cachedJson.equals("");
		return super.onCreateView(inflater, container, savedInstanceState);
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
		return noCache;
	}

	@Override
	protected boolean hasLoadingView() {
		return noCache;
	}

	@Override
	protected int getWrappedViewId() {
		return 0;
	}
}
