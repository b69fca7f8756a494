/*
 * Shows the subject card list, paged by pull-up and cached in preferences. onCreateView reads the
 * cached JSON via preferences.getCard() and sets noCache before the base view is built. When a
 * cache exists, initList renders it at once and the base class builds no error or loading view.
 * SubjectListRefreshListener sets page and calls loadData. SubjectListResponseListener rewrites
 * the cache whenever a page-1 response differs from it, and regroups cards into cardRows through
 * splitIntoPages with a size of 2.
 */
package com.tallanex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evbevo.BaseFragment;
import com.evbevo.CApplication;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.CardInfos;
import com.jaltarel.CardInfos.CardInfo;
import com.norravex.CardAdapter;
import com.xmyj_4399.devtool.utils.json.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面，漫画专题列表碎片
 *
 */
public class SubjectListFragment extends BaseFragment {
	PullRefreshListView listView;
	CardAdapter adapter;
	/**
	 * cards holds only the latest batch, while cardRows is the list the adapter displays.
	 */
	List<CardInfo> cards;
	List<List<CardInfo>> cardRows;
	private final String className = getClass().getSimpleName();
	/**
	 * The page number starts at 1 and is rolled back by one when a later page fails.
	 */
	int page = 1;
	boolean firstLoad = true;
	//是否无缓存
	private boolean noCache;
	/**
	 * Set in onCreateView, read by initList, and compared with each page-1 response to decide
	 * whether to rewrite the cache.
	 */
	String cachedJson;

	/**
	 * 初始化列表
	 */
	private void initList() {
		listView = (PullRefreshListView) findContentView(R.id.subject_list);
		cards = new ArrayList<CardInfo>();
		cardRows = new ArrayList<List<CardInfo>>();
		adapter = new CardAdapter(getActivity(), cardRows);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new SubjectListRefreshListener(this));
		listView.showTipView();
		listView.setFloatingButton(R.drawable.top_back, 0, 0, PullRefreshListView.BUTTON_BOTTOM_RIGHT);
		//有缓存的情况
		if (!cachedJson.equals("")) {
			CardInfos infos = JsonParser.parse(
					CardInfos.class, cachedJson.toString());
			// A null data list adds nothing to cards.
			if (infos.getResult().getData() != null) {
				cards.addAll(infos.getResult().getData());
			}
			splitIntoPages(cards, cardRows, 2);
			adapter.notifyDataSetChanged();
			// 上拉到尽头无新数据可加载
			if (infos.getResult().getData() != null
					&& infos.getResult().getData().size() < Integer.valueOf(infos
							.getResult().getPagesize())) {
				listView.showNoMoreFooter();
			}
			listView.setVisibility(android.view.View.VISIBLE);
		}
		listView.showTipView();
		setRetryClickListener(new SubjectListRetryClickListener(this));
	}
    /**
     * 加载专题数据
     */
	final void loadData() {
		setNetworkErrorVisible(false);
		if (firstLoad) {
			firstLoad = false;
			setLoadingVisible(true);
		}
		networkMonitor.checkTimeout();
		// Method 0 is GET. The request goes on the queue obtained from CApplication, rather than
		// the requestQueue field the other fragments use.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				0, UrlBuilder.pageUrl("subjectlist", page + ""), (org.json.JSONObject) null,
				new SubjectListResponseListener(this), new SubjectListErrorListener(this));
		((CApplication) getActivity().getApplication()).getRequestQueue().add(request);
	}

	@Override
	protected void initContent() {
		initList();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_tab_subject_list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		cachedJson = preferences.getCard();
		// noCache must be fixed here, before super.onCreateView, because hasErrorView and
		// hasLoadingView return it.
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
