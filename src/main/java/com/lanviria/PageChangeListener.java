/*
 * Keeps the tab buttons in step with the pager by checking the button for the selected page.
 */
package com.lanviria;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	
	final CategoryTabFragment fragment;
	
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Positions other than 0 and 1 are ignored. RadioGroup.check does not fire the button's click
     * listener, so this does not call back into TabClickListener.
     */
    public void onPageSelected(int position) {
        switch (position) {
        default:
            break;

        case 0: 
            fragment.tabGroup.check(R.id.rb_category_1);
            break;

        case 1: 
            fragment.tabGroup.check(R.id.rb_category_2);
            break;
        }
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    PageChangeListener(CategoryTabFragment categorytabfragment)
    {
        fragment = categorytabfragment;
    }
}
