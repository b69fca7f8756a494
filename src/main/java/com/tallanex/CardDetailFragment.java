/*
 * Shows one card's comics in a paged pull-to-refresh list. initContent reads card_title and
 * card_id from the launching Intent. initList then binds the adapter to the shared cards list and
 * triggers the first refresh. Refresh and load-more go through CardDetailRefreshListener, which
 * sets page and calls loadData. The response and error listeners then change cards, page and the
 * list view directly through this fragment's package-visible fields.
 */
package com.tallanex;

import com.evbevo.BaseFragment;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.ComicInfo;
import com.norravex.ComicListAdapter;

import java.util.ArrayList;
import java.util.List;

public class CardDetailFragment extends BaseFragment {
	PullRefreshListView listView;
	ComicListAdapter adapter;
	List<ComicInfo> cards;
	private final String className = getClass().getSimpleName();
	/**
	 * The page number starts at 1. After a failed load-more it is decremented, so the same page is
	 * requested again next time.
	 */
	int page = 1;
	private String cardId = "";
	/**
	 * Makes only the first request, or one after a retry tap, show the loading view.
	 */
	boolean firstLoad = true;

	private void initList() {
		listView = (PullRefreshListView) findContentView(R.id.card_list);
		cards = new ArrayList<ComicInfo>();
		adapter = new ComicListAdapter(getActivity(), cards);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(new CardDetailRefreshListener(this));
		listView.setFloatingButton(R.drawable.top_back, 0, 0, PullRefreshListView.BUTTON_BOTTOM_RIGHT);
		listView.showTipView();
		// 触发首次刷新
		listView.checkRefreshTrigger();
		setRetryClickListener(new CardDetailRetryClickListener(this));
	}

	final void loadData() {
		setNetworkErrorVisible(false);
		if (firstLoad) {
			firstLoad = false;
			setLoadingVisible(true);
		}
		networkMonitor.checkTimeout();
		// Method 0 is GET in Volley. The URL carries cardId and the current page as a string; for
		// example, page 3 sends "3".
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(
				0,
				UrlBuilder.idPageUrl("subjectdetail", cardId, page + ""), (org.json.JSONObject) null,
				new CardDetailResponseListener(this), new CardDetailErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	protected void initContent() {
		String cardTitle = getActivity().getIntent().getStringExtra("card_title");
		// cardId has to be set before initList, because initList's refresh trigger leads to
		// loadData, which puts cardId into the URL.
		cardId = getActivity().getIntent().getStringExtra("card_id");
		setTitle(cardTitle);
		setupBackButton();
		initList();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.header_list;
	}

	@Override
	protected boolean hasTitleBar() {
		return true;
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
	protected boolean hasLoadingView() {
		return true;
	}

	@Override
	protected int getWrappedViewId() {
		return R.id.card_list;
	}
}
