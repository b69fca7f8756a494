// Stand-in for the devtool library (not served): fragment tabs driven by a RadioGroup. When child
// i of the group is checked, fragment i is shown in the container and the others are hidden, then
// the callback is told. The child checked when it is built (the first one if none is) is shown.
package com.xmyj_4399.devtool.widget.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import java.util.List;

public class TabSwitcher implements RadioGroup.OnCheckedChangeListener {
    private final FragmentActivity activity;
    private final List<Fragment> fragments;
    private final int containerId;
    private boolean animationEnabled = true;
    private TabChangeCallback callback;
    private int current = -1;

    public TabSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId,
                       RadioGroup group) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        group.setOnCheckedChangeListener(this);
        if (group.getCheckedRadioButtonId() == -1) {
            group.check(group.getChildAt(0).getId());
        } else {
            onCheckedChanged(group, group.getCheckedRadioButtonId());
        }
    }

    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void setOnTabCheckedListener(TabChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int position = group.indexOfChild(group.findViewById(checkedId));
        if (position < 0 || position >= fragments.size() || position == current) {
            return; // RadioGroup.check may report the same child twice
        }
        current = position;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (animationEnabled) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (i == position) {
                if (!f.isAdded()) {
                    ft.add(containerId, f);
                }
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        ft.commit();
        if (callback != null) {
            callback.onTabChanged(group, checkedId, position);
        }
    }
}
