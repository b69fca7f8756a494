/*
 * Shows the locally stored collections in a pull-to-refresh list, syncs them with a server, and
 * runs a multi-select edit mode with a bottom popup for select-all and delete. The flag set in
 * initContent makes the first onResume start CollectLoader on a thread. CollectHandler then shows
 * the list or the empty view and calls fetchCollections, whose Volley listeners merge the server
 * data and redraw. The collects list is created once and refilled in place because the adapter
 * holds that same list. selectedCount and selectAll are static and shared with SelectionListener,
 * DeleteConfirmListener and MainTabFragment's bottom bar.
 */
package com.brivotra;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vallelor.CollectAdapter;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.JsonObjectRequest;
import com.umeng.analytics.MobclickAgent;
import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;
import com.evbevo.CustomDialog;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.Collect;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CollectFragment extends BaseFragment implements OnClickListener {

	/**
	 * CollectLoader sends it and CollectHandler checks it.
	 */
	static final int			MSG_LOAD	= 0x0001;
	/**
	 * Bound to the looper of the thread that constructs the fragment. CollectLoader posts its list
	 * swap to it, and CollectHandler reacts to MSG_LOAD.
	 */
	@SuppressLint("HandlerLeak")
	Handler								handler		= new CollectHandler(this);
	/**
	 * One Runnable is reused by onResume and pull-down refresh, and each start runs it on a new
	 * thread.
	 */
	Runnable							loader		= new CollectLoader(this);
	PullRefreshListView					listView;
	View								emptyView;
	CollectAdapter						adapter;
	/**
	 * Created in initContent and afterwards only cleared and refilled. The adapter, CollectHandler
	 * and the sync listeners all read this same instance.
	 */
	List<Collect>						collects;
	private PopupWindow						editPopup;
	private FrameLayout						anchorView;
	/**
	 * Set when MainTabFragment builds its pages. exitEditMode calls it so the parent's edit button
	 * and bottom bar return to idle.
	 */
	EditModeCallback					editCallback	= null;
	/**
	 * Count of checked items, kept static so the listener classes can read and reset it. Zero
	 * means the delete button only shows a toast.
	 */
	public static int					selectedCount	= 0;
	TextView							selectAllButton;
	TextView							deleteButton;
	private View						newBadge;

	/**
	 * True when the next tap on the select-all button should check everything, and false once
	 * everything is checked.
	 */
	static boolean					selectAll		= true;

	private void initViews() {
		listView = (PullRefreshListView) findContentView(R.id.collect_list_view);
		emptyView = findContentView(R.id.collect_empty_view);
		anchorView = (FrameLayout) findContentView(R.id.fav_content_layout);
		adapter = new CollectAdapter(getActivity(), collects);
		adapter.setEditMode(false);
		listView.setAdapter(adapter);
		// Pull-up loading is off, so only pull-down refresh reloads the list.
		listView.setPullLoadEnable(false);
		// The adapter reports check changes here so the popup labels follow selectedCount.
		adapter.setOnCountChangeListener(new SelectionListener(this));
		listView.setXListViewListener(new CollectRefreshListener(this));
		listView.showTipView();
		findContentView(R.id.collection_add_favorite_btn).setOnClickListener(new AddCollectClickListener(this));
		// The badge is in the activity layout, not the fragment's, and is placed relative to the
		// favorites tab.
		newBadge = getActivity().findViewById(R.id.new_flag_tx);
		AppUtils.alignOverlay(getActivity(), getActivity().findViewById(R.id.fav_tab_favorite), newBadge);
	}

	/**
	 * Hides the badge first, then shows it as soon as any collection has isNew equal to "1". A
	 * null or empty list leaves it hidden. For example, flags "0","1","0" make it visible at the
	 * second item.
	 */
	final void updateNewBadge() {
		newBadge.setVisibility(View.GONE);
		if (collects == null || collects.size() <= 0) {
			return;
		}
		for (Collect collect : collects) {
			if (collect.getIsNew().equals("1")) {
				newBadge.setVisibility(View.VISIBLE);
				return;
			}
		}
	}

	/**
	 * Sends one GET for all ids joined by commas, such as "12,40,7". Both response listeners call
	 * setTimedOut(false) on the same monitor that checkTimeout uses here.
	 */
	void fetchCollections(String ids) {
		networkMonitor.checkTimeout();
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, UrlBuilder
				.idsUrl("collections", ids), (JSONObject) null, new SyncSuccessListener(this), new SyncErrorListener(this));
		requestQueue.add(request);
	}

	@Override
	public void onResume() {
		// Each AppConfig flag is cleared right after it is acted on, so the work runs once each
		// time the flag is raised.
		if (AppConfig.collectNewFlagChanged) {
			updateNewBadge();
			adapter.notifyDataSetChanged();
			AppConfig.collectNewFlagChanged = false;
		}
		if (AppConfig.collectsChanged) {
			// Storage is read off the UI thread; the list itself is touched later on the handler's
			// thread.
			new Thread(loader).start();
			AppConfig.collectsChanged = false;
		}
		super.onResume();
	}

	@Override
	protected void initContent() {
		// This arms the one-time local load done in onResume().
		AppConfig.collectsChanged = true;
		collects = new ArrayList<Collect>();
		initViews();
	}

	/**
	 * Returns the select-all button to its plain label and sets selectAll, without touching item
	 * checks or the count.
	 */
	public void resetSelectAll() {
		if (selectAllButton != null) {
			selectAllButton.setText("全选");
		}
		selectAll = true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.collection_fragment_layout;
	}

	public void setEditCallback(EditModeCallback callback) {
		editCallback = callback;
	}

	/**
	 * Re-enables pull refresh, clears every check and the count, and picks the list or the empty
	 * view by size. It then resets both popup labels, notifies the parent through editCallback and
	 * hides the popup.
	 */
	public void exitEditMode(Activity act) {
		listView.setPullRefreshEnable(true);
		adapter.setEditMode(false);
		selectedCount = 0;
		updateNewBadge();
		// The empty view appears only for a non-null list with zero items, for example after every
		// collection has been deleted.
		if (collects != null && collects.size() == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			for (Collect collect : collects) {
				collect.setSelsected(false);
			}
			adapter.notifyDataSetChanged();
		}
		if (selectAllButton != null) {
			selectAllButton.setText("全选");
		}
		if (deleteButton != null) {
			deleteButton.setText("删除");
		}
		selectAll = true;
		if (editCallback != null) {
			editCallback.onReset();
		}
		if (editPopup != null && editPopup.isShowing()) {
			editPopup.dismiss();
		}
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasSearchBar() {
		return false;
	}

	/**
	 * Returns false and changes nothing when there are no collections, so MainTabFragment keeps
	 * its edit label. Otherwise it disables pull refresh, clears all checks and shows the bottom
	 * popup.
	 */
	public boolean enterEditMode(Activity act) {
		if (collects == null || collects.size() <= 0) {
			return false;
		}
		listView.setPullRefreshEnable(false);
		adapter.setEditMode(true);
		for (Collect collect : collects) {
			collect.setSelsected(false);
		}
		adapter.notifyDataSetChanged();
		if (editPopup == null) {
			// The popup is inflated and wired to this fragment on first use only; later calls
			// reuse the same buttons.
			View popup = getActivity().getLayoutInflater().inflate(R.layout.edit_view_layout, null, true);
			editPopup = new PopupWindow(popup, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			selectAllButton = (TextView) popup.findViewById(R.id.txt_bottom_select);
			selectAllButton.setOnClickListener(this);
			deleteButton = (TextView) popup.findViewById(R.id.collect_del);
			deleteButton.setOnClickListener(this);
		}
		// Anchored to the fragment's content layout at the bottom edge, centered horizontally,
		// with no offset.
		editPopup.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		return true;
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

	/**
	 * Unlike exitEditMode, this neither calls editCallback nor touches selectAll or the list and
	 * empty views. MainTabFragment's bottom bar calls resetSelectAll after it.
	 */
	public void setEditMode(boolean editable) {
		if (!editable) {
			adapter.setEditMode(false);
			if (editPopup != null && editPopup.isShowing()) {
				editPopup.dismiss();
			}
			if (deleteButton != null) {
				deleteButton.setText("删除");
			}
			for (Collect collect : collects) {
				collect.setSelsected(false);
			}
			selectedCount = 0;
			adapter.notifyDataSetChanged();
		} else {
			// Turning edit mode on here only switches the adapter and does not show the popup.
			adapter.setEditMode(true);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The static selectAll flag decides whether this tap checks every item or clears every
		// check. The count on the delete label is updated, so five checked items show "(5)".
		case R.id.txt_bottom_select:
			if (selectAll) {
				for (int i = 0; i < collects.size(); i++) {
					collects.get(i).setSelsected(true);
				}
				if (collects != null) {
					selectedCount = collects.size();
				}
				adapter.notifyDataSetChanged();
				if (deleteButton != null) {
					deleteButton.setText("删除(" + selectedCount + ")");
				}
				if (selectAllButton != null) {
					selectAllButton.setText("取消全选");
				}
				selectAll = false;
				MobclickAgent.onEvent(getActivity(), "mark_quan_xuan");
			} else {
				for (int i = 0; i < collects.size(); i++) {
					collects.get(i).setSelsected(false);
				}
				selectedCount = 0;
				if (deleteButton != null) {
					deleteButton.setText("删除");
				}
				adapter.notifyDataSetChanged();
				if (selectAllButton != null) {
					selectAllButton.setText("全选");
				}
				selectAll = true;
			}
			break;
		case R.id.collect_del:
			// At least one item must be selected; otherwise a toast is shown and no dialog opens.
			if (selectedCount == 0) {
				AppUtils.showToast(getActivity(), "最少要点击一条");
				return;
			}
			CustomDialog dialog = new CustomDialog(getActivity());
			dialog.show("温馨提示", "确定要删除选中的内容吗?", "确定", "取消", true);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(true);
			// Items are removed only when the dialog's confirm button is pressed.
			dialog.setConfirmClickListener(new DeleteConfirmListener(this, dialog));
			break;
		default:
			break;
		}
	}

}
