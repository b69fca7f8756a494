/*
 * Builds a two-page category screen: a ViewPager with ComicListFragment pages for TYPE_UPDATE and
 * TYPE_FINISHED, kept in step with a RadioGroup. TabClickListener moves the pager when a button is
 * clicked, and PageChangeListener checks the matching button when a page is shown. Both map
 * positions 0 and 1 to rb_category_1 and rb_category_2, so the order of fragments must match.
 */
package com.lanviria;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.norravex.FragmentTabAdapter;
import com.evbevo.BaseFragment;
import com.elbeno.ComicListFragment;

import java.util.ArrayList;
import java.util.List;

/** 
 * @ClassName: CategoryTabFragment 
 * @Description: 分类详情
 */
public class CategoryTabFragment extends BaseFragment {
	private List<Fragment> fragments;
	private FragmentTabAdapter pagerAdapter;
	ViewPager viewPager;
	RadioGroup tabGroup;
	
	private void setupViews() {
		viewPager = (ViewPager) findContentView(R.id.vp_main);
		tabGroup = (RadioGroup) findContentView(R.id.rg);
		
		// Every child of the group gets a listener, but TabClickListener acts only on
		// rb_category_1 and rb_category_2.
		for (int i = 0; i < tabGroup.getChildCount(); i++) {
			tabGroup.getChildAt(i).setOnClickListener(new TabClickListener(this));
		}
		
		fragments = new ArrayList<Fragment>();
		fragments.add(new ComicListFragment(ComicListFragment.TYPE_UPDATE));
		fragments.add(new ComicListFragment(ComicListFragment.TYPE_FINISHED));
		
		pagerAdapter = new FragmentTabAdapter(getActivity().getSupportFragmentManager(), fragments);
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	@Override
	protected void initContent() {
		// The title comes from the category_title extra of the starting intent.
		setTitle(getActivity().getIntent().getStringExtra("category_title"));
		setupBackButton();
		setupViews();
	}
	

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_category_tab;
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
		return false;
	}

	@Override
	protected boolean hasLoadingView() {
		return false;
	}

	@Override
	protected int getWrappedViewId() {
		return R.id.rl_wrapper;
	}
}
