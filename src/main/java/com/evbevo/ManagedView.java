package com.evbevo;

import android.view.View;

/**
 * Registry entry.<br>
 *
 */
public class ManagedView {
    private View view;
    private String tag;

    public ManagedView(View view, String tag) {
        this.view = view;
        this.tag = tag;
    }

    public View getView() {
        return view;
    }

    public String getTag() {
        return tag;
    }

    /** Apply visibility: shown only while AppConfig.networkType is 0. */
    public void applyVisibility() {
        // Recomputed from AppConfig.networkType on each call, so views change only when
        // refreshAll() runs again.
        if (AppConfig.networkType == 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
