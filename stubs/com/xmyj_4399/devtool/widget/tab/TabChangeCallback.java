// Stand-in for the devtool library (not served): told by TabSwitcher after a tab is shown.
package com.xmyj_4399.devtool.widget.tab;

import android.widget.RadioGroup;

public abstract class TabChangeCallback {

    public abstract void onTabChanged(RadioGroup group, int checkedId, int position);
}
