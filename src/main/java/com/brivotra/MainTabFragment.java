/*
 * Hosts two pages in a ViewPager, watch history at index 0 and collections at index 1, under a
 * radio-group tab bar. It also holds the clear, edit and bottom-bar controls that act on those
 * pages. TabClickListener and TabPageChangeListener keep tab taps and page swipes in step. The
 * edit button drives CollectFragment's edit mode, and CollectFragment reports its exit back
 * through EditModeListener.
 */
package com.brivotra;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norravex.FragmentTabAdapter;
import com.umeng.analytics.MobclickAgent;
import com.evbevo.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainTabFragment extends BaseFragment implements OnClickListener {

	private final String				tag					= this.getClass()
																	.getSimpleName();
	ViewPager							pager;
	RadioGroup							tabGroup;
	TextView							clearButton;
	TextView							editButton;
	LinearLayout						bottomBar;
	/**
	 * Pages in pager order. onClick and TabPageChangeListener cast by position, so index 0 must
	 * stay WatchHistoryFragment and index 1 CollectFragment.
	 */
	List<Fragment>						fragments;
	private FragmentTabAdapter pagerAdapter;
	ImageView							editIcon;

	private void bindListeners() {
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			// Each tab button gets its own listener, which picks the page by the clicked view's
			// id.
			tabGroup.getChildAt(i).setOnClickListener(new TabClickListener(this));
		}
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		bottomBar.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	private void initViews() {
		tabGroup = (RadioGroup) findContentView(R.id.detail_sort_layout);
		pager = (ViewPager) findContentView(R.id.index_tab_view_paper);
		editIcon = (ImageView) findContentView(R.id.default_bottombar_edit);
		bottomBar = (LinearLayout) findContentView(R.id.fav_bottom_edit_bar);
		clearButton = (TextView) findContentView(R.id.emme_clear);
		editButton = (TextView) findContentView(R.id.emme_edit);
		fragments = new ArrayList<Fragment>();
		fragments.add(new WatchHistoryFragment());
		CollectFragment collect = new CollectFragment();
		// The callback is set before the fragment goes into the pager, so exitEditMode can reset
		// these controls.
		collect.setEditCallback(new EditModeListener(this));
		fragments.add(collect);
		pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), fragments);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void initContent() {
		setAnalyticsEnabled(false);
		initViews();
		bindListeners();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_tab_layout;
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
		return false;
	}

	@Override
	protected int getWrappedViewId() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.emme_clear:
			MobclickAgent.onEvent(getActivity(), "see_qing_kong");
			WatchHistoryFragment fragment = (WatchHistoryFragment) fragments.get(0);
			fragment.confirmClear();
			break;
		case R.id.emme_edit:
			CollectFragment collectFragment = (CollectFragment) fragments.get(1);
			// Edit mode starts only when the label reads the idle text and the collection page has
			// items. Any other tap, including one on the cancel label, goes through exitEditMode.
			if (editButton.getText().toString().equals("编辑") && collectFragment.enterEditMode(getActivity())) {
				editButton.setText("取消");
				editIcon.setVisibility(View.GONE);
				bottomBar.setVisibility(View.VISIBLE);
				MobclickAgent.onEvent(getActivity(), "mark_bian_ji");
			} else {
				collectFragment.exitEditMode(getActivity());
			}
			break;
		case R.id.fav_bottom_edit_bar:
			int index = pager.getCurrentItem();
			// The fragment to reset is chosen by the current page index.
			collectFragment = (CollectFragment) fragments.get(index);
			collectFragment.setEditMode(false);
			editIcon.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.GONE);
			editButton.setText("编辑");
			// setEditMode(false) leaves the select-all state alone, so it is reset here.
			collectFragment.resetSelectAll();
			break;
		default:
			break;
		}
	}

}
