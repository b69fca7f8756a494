/*
 * Runs a search for the text of the tapped row, read from its text_line_content view, and logs an
 * analytics event first.
 */
package com.elbeno;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 搜索项点击
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity2 owner;

    SearchItemClickListener(SearchActivity2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView txtName = (TextView) view.findViewById(R.id.text_line_content);
        // Which event is logged depends only on whether the search input is empty at the moment of
        // the tap.
        if (owner.searchInput.getText().toString().length() == 0) {
            com.umeng.analytics.MobclickAgent.onEvent(
                owner.getActivity(),
                "sou_li_shi");
        } else {
            com.umeng.analytics.MobclickAgent.onEvent(
                owner.getActivity(),
                "sou_lian_xiang");
        }

        // applyKeyword receives the row text as the new keyword.
        owner.applyKeyword(txtName.getText().toString());
    }

}
