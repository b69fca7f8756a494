/*
 * Builds the about screen. It sets the title, wires the back button, shows the installed version
 * name and opens a web page when the link row is tapped. The has* overrides keep a title bar but
 * leave out the search bar, the error view and the loading view.
 */
package com.valtevo;

import android.widget.TextView;

import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;

public class AboutFragment extends BaseFragment {

    @Override
    protected void initContent() {
        setTitle("关于");
        setupBackButton();
        // 设置版本
        TextView version = (TextView) findContentView(R.id.about_version);
        // The label is a fixed prefix followed by the version name, e.g. 版本：1.2.3.
        version.setText("版本：" + AppUtils.getVersionName(getActivity()));
        // 友情链接
        findContentView(R.id.about_link).setOnClickListener(new AboutLinkClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_about;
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

    /**
     * 0: no view is wrapped with the wifi hint.
     */
    @Override
    protected int getWrappedViewId() {
        return 0;
    }
}
