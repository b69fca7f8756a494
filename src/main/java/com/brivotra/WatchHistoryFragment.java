package com.brivotra;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.vallelor.WatchAdapter;
import com.evbevo.AppConfig;
import com.evbevo.BaseFragment;
import com.evbevo.CustomDialog;
import com.cyveza.PullRefreshListView;
import com.jaltarel.Watch;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses the same load pattern as collections. initContent arms a one-time load, the first onResume() runs
 * it on a thread, and the result is posted as message 1.
 */
public class WatchHistoryFragment extends BaseFragment  {

	/**
	 * Used by the loader and the handler.
	 */
	static final int MSG_LOAD = 1;
	@SuppressLint("HandlerLeak")
	Handler handler = new WatchHistoryHandler(this);
	Runnable loader = new WatchHistoryLoader(this);
	PullRefreshListView listView;
	View emptyView;
	WatchAdapter adapter;
	List<Watch> watches;

	private void initViews() {
		listView = (PullRefreshListView) findContentView(R.id.list_collect);
		
		// The shared empty layout is reused, and its text is replaced for watch history.
		TextView watchTextView = (TextView) findContentView(R.id.txt_add_favorite);
		watchTextView.setText("请点击去观看动画");
		findContentView(R.id.collection_add_favorite_btn).setOnClickListener(new WatchAddClickListener(this));
		emptyView = findContentView(R.id.collect_empty_view2);
		// The adapter wraps this list, and the loader refills it in place.
		watches = new ArrayList<Watch>();
		adapter = new WatchAdapter(this.getActivity(), watches);
		listView.setAdapter(adapter);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(new WatchRefreshListener(this));
		listView.showTipView();
	}

	@Override
	public void onResume() {
		// watchHistoryChanged acts as the one-shot load trigger here. The loading view stays until the
		// handler hides it.
		if (AppConfig.watchHistoryChanged) {
			setLoadingVisible(true);
			new Thread(loader).start();
			AppConfig.watchHistoryChanged = false;
		}
		super.onResume();
	}

	@Override
	protected void initContent() {
		AppConfig.watchHistoryChanged = true;
		initViews();
	}

	/**
	 * No dialog opens when the history is empty. Clearing happens only on confirm.
	 */
	public void confirmClear() {
		if (watches != null && watches.size() > 0) {
			CustomDialog dialog = new CustomDialog(getActivity());
			dialog.show("温馨提示", "确定要清空观看记录?", "确定", "取消", true);
			dialog.setConfirmClickListener(new WatchClearConfirmListener(this, dialog));
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.watch_history_layout;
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
		return false;
	}

	@Override
	protected boolean hasLoadingView() {
		return true;
	}

	@Override
	protected int getWrappedViewId() {
		return 0;
	}

}
