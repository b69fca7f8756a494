/*
 * Confirm action of SettingFragment's clear-cache dialog. It closes the dialog, empties the image
 * disk cache, shows the new size, confirms with a toast and logs an analytics event, all by
 * writing into the fragment's package-private fields.
 */
package com.valtevo;

import android.text.format.Formatter;
import android.view.View;

import com.evbevo.AppUtils;

class ClearCacheClickListener implements View.OnClickListener {
	
	final SettingFragment settingFragment;
	
	ClearCacheClickListener(SettingFragment settingFragment) {
		super();
		this.settingFragment = settingFragment;
	}

	@Override
	public void onClick(View v) {
		// 隐藏弹出
		settingFragment.dialog.dismiss();
		// 清理缓存
		settingFragment.cacheManager.clearDiskCache();

		// 设置缓存文件
		settingFragment.cacheSize = Formatter.formatFileSize(settingFragment.getActivity(), settingFragment.cacheManager.getDiskCacheSize());
		// The size is measured again after clearing rather than set to zero, so the label shows
		// whatever is still left on disk.
		settingFragment.cacheSizeView.setText(settingFragment.cacheSize);

		AppUtils.showToast(settingFragment.getActivity(), "清除缓存成功！");
		// 友盟
		com.umeng.analytics.MobclickAgent.onEvent(settingFragment.getActivity(), "huan_cun_delete");
	}
}
