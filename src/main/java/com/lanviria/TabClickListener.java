/*
 * Moves the pager to the page of the clicked tab button.
 */
package com.lanviria;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final CategoryTabFragment fragment;

    TabClickListener(CategoryTabFragment categorytabfragment)
    {
        fragment = categorytabfragment;
    }

    public void onClick(View view)
    {
        switch(view.getId()) {
        default:
            break;

        case R.id.rb_category_1: 
            // Passing false switches pages without smooth scrolling. The resulting page change
            // lets PageChangeListener check the same button.
            fragment.viewPager.setCurrentItem(0, false);
            break;

        case R.id.rb_category_2: 
            fragment.viewPager.setCurrentItem(1, false);
            break;
        }
    }
}
