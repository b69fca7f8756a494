/*
 * Applies a category response to its fragment. When the parsed code is 200 and the text differs
 * from the cache, it saves the text to preferences, replaces the cached copy and rebuilds both
 * category lists. Whatever the code, it ends the refresh as successful, hides loading and clears
 * the timeout flag. A non-200 reply leaves the old list on screen and shows no error view.
 */
package com.lanviria;

import android.view.View;

import com.android.volley.Response;
import com.jaltarel.CategoryInfos;
import com.xmyj_4399.devtool.utils.json.JsonHelper;

import org.json.JSONObject;

class CategoryResponseListener implements Response.Listener<JSONObject> {
	
	final CategoryListFragment owner;

    CategoryResponseListener(CategoryListFragment categorylistfragment)
    {
        owner = categorylistfragment;
    }

    public void onResponse(JSONObject jsonObject)
    {
        CategoryInfos categoryInfos = JsonHelper.fromJson(CategoryInfos.class, jsonObject.toString());
        if (categoryInfos != null && categoryInfos.getCode().equals("200")) {
            // 只有当服务端包含不同的内容时才刷新数据显示
            if (!owner.cachedJson.equals(jsonObject.toString())) {
                owner.preferences.setCategory(jsonObject.toString());
                owner.cachedJson = jsonObject.toString();
                // Both lists are cleared before refilling; otherwise the new result would be
                // appended to the old one.
                owner.categories.clear();
                owner.groupedCategories.clear();
                owner.categories.addAll(categoryInfos.getResult());
                owner.splitIntoPages(owner.categories, owner.groupedCategories, 3);
                owner.listAdapter.notifyDataSetChanged();
                owner.listView.setVisibility(View.VISIBLE);
            }
        }
        owner.listView.stopRefresh(true);
        owner.setLoadingVisible(false);
        owner.networkMonitor.setTimedOut(false);
    }
}
