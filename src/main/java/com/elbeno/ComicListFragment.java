/*
 * Shows a pull-to-refresh, paged comic list for one category, sorted by update or by finished.
 * initView wires the list, adapter and listeners. The refresh listener sets page and then calls
 * loadComics, which sends a Volley request. ComicListLoadListener then fills comicPages from the
 * response.
 */
package com.elbeno;

import com.ui.list.ComicListAdapter;
import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.ComicInfo;

import java.util.ArrayList;
import java.util.List;

public class ComicListFragment extends BaseFragment {
	/**
	 * 1-based page to request; the listeners set it before loadComics, and the response listener
	 * steps it back on failure.
	 */
	int page = 1;
	public final static int TYPE_UPDATE = 100;
	public final static int TYPE_FINISHED = 101;

	ComicListAdapter adapter;
	
	List<ComicInfo> comics;
	List<List<ComicInfo>> comicPages;
	PullRefreshListView listView;
	
	private int sortType;
	private String categoryId = "";

	/**
	 * Only the first load, or the first after a retry resets it, shows the full loading view;
	 * later loads skip it.
	 */
	boolean firstLoad = true;

	public ComicListFragment() {
	}
	
	public ComicListFragment(int type) {
		sortType = type;
	}

	private void loadCategory() {
		// Read from the hosting activity's intent extra category_id; when the extra is absent this
		// becomes null, not the empty default.
		categoryId = getActivity().getIntent().getStringExtra("category_id");
	}

	private void initView() {
		setAnalyticsEnabled(false);
		loadCategory();
		listView = (PullRefreshListView) findContentView(R.id.pull_list_view);

		comics = new ArrayList<ComicInfo>();
		comicPages = new ArrayList<List<ComicInfo>>();
		
		adapter = new ComicListAdapter(getActivity(), comicPages);
		listView.setAdapter(adapter);
		
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new ComicListRefreshListener(this));
		
		listView.setFloatingButton(R.drawable.backtotop, 0, 0, PullRefreshListView.BUTTON_BOTTOM_RIGHT);

		setRetryClickListener(new RetryClickListener2(this));
		
		listView.showTipView();
        listView.checkRefreshTrigger();
	}
	
	final void loadComics() {
		setNetworkErrorVisible(false);
		if (firstLoad) {
			firstLoad = false;
			setLoadingVisible(true);
		}
		networkMonitor.checkTimeout();
		// TYPE_FINISHED sends order "0"; TYPE_UPDATE and the no-argument constructor's sortType of
		// 0 send "1".
		String order = sortType == TYPE_FINISHED ? "0" : "1";
		// Method 0 is GET with no body; page goes out as its decimal string, so page 2 becomes
		// "2".
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, UrlBuilder.orderedPageUrl("cartoonlist", categoryId, page+"", order), (org.json.JSONObject) null, new ComicListLoadListener(this), new DetailResponseListener(this));
		requestQueue.add(request);
	}

	@Override
	protected void initContent() {
		initView();
	}

	@Override
	protected boolean hasLoadingView() {
		return true;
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
		return true;
	}

	@Override
	protected int getWrappedViewId() {
		return 0;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.sub_anime_list_panel;
	}
}
