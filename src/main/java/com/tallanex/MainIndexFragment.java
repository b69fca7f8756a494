/*
 * Hosts three pages (home, chase and subject fragments) in a ViewPager driven by a row of radio
 * buttons. Button clicks go through TabClickListener and swipes through TabPageChangeListener.
 * Both listeners move pager or button state and share the two first-visit flags, so the second and
 * third pages get only one initial refresh trigger.
 */
package com.tallanex;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.norravex.FragmentTabAdapter;
import com.evbevo.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MainIndexFragment extends
		BaseFragment {

	RadioGroup tabGroup;
	/** 频道ViewPager */
	ViewPager pager;
	/** 频道Fragment的Adapter */
	private FragmentTabAdapter pagerAdapter;
	/** Fragment列表 */
	private List<Fragment> fragments;

	private final String tag = getClass().getSimpleName();
	/**
	 * Both start true, and each is set false by whichever tab listener first triggers that page's
	 * list refresh.
	 */
	boolean firstTabLoaded = true;
	boolean secondTabLoaded = true;

	private void initViews() {
		pager = (ViewPager) findContentView(R.id.view_pager);
		tabGroup = (RadioGroup) findContentView(R.id.rg_tabs);
		// Each child gets its own TabClickListener. A child whose id is not one of the three tab
		// buttons falls through its switch and does nothing.
		for (int i = 0; i < tabGroup.getChildCount(); i++) { // 为顶端的频道按钮添加事件监听
			tabGroup.getChildAt(i).setOnClickListener(new TabClickListener(this)); 
		}
		fragments = new ArrayList<Fragment>(); // 添加频道Fragment
		// List order fixes page indices 0, 1 and 2, which both tab listeners use.
		fragments.add(new HomeFragment()); // 首页
		fragments.add(new CartoonTraceFragment()); // 追番
		fragments.add(new SubjectListFragment()); // 专辑
		/**
		 * 为ViewPager设置适配器
		 */
		pagerAdapter = new FragmentTabAdapter(getChildFragmentManager(), 
				fragments);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	@Override
	protected void initContent() {
		com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "tap_shou_ye");
		setAnalyticsEnabled(false);
		initViews();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_index_fragment;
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
		return false;
	}

	@Override
	protected boolean hasLoadingView() {
		return false;
	}

	@Override
	protected int getWrappedViewId() {
		return R.id.fg_main_index_wrapper;
	}

}
