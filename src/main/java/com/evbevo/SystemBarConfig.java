/*
 * Reads system bar sizes from the android framework's dimen and bool resources by name, giving 0
 * or false when a name is not found. hasNavigationBar also weighs StatusBarHelper.navKeysProperty,
 * and both navigation sizes depend on that answer.
 */
package com.evbevo;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 系统栏尺寸配置, 读取系统 framework 的 dimen 资源.
 */
public class SystemBarConfig {

	private final Resources res;

	private final boolean inPortrait;

	public SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		res = activity.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		// Fixed at construction. Example: a 1920 by 1080 landscape phone below 600dp gives false,
		// while any device of 600dp or more counts as portrait.
		inPortrait = dm.widthPixels < dm.heightPixels || res.getConfiguration().smallestScreenWidthDp >= 600;
	}

	private int getDimension(String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		// getIdentifier returns 0 for an unknown name, so a missing dimen yields 0 instead of
		// throwing.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/** 是否有底部导航栏, qemu.hw.mainkeys 为 "1" 时是实体按键. */
	public boolean hasNavigationBar() {
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		if (id == 0) {
			return false;
		}
		boolean show = res.getBoolean(id);
		// "0" forces true; any other value keeps the resource's answer.
		if ("1".equals(StatusBarHelper.navKeysProperty)) {
			show = false;
		} else if ("0".equals(StatusBarHelper.navKeysProperty)) {
			show = true;
		}
		return show;
	}

	public int getStatusBarHeight() {
		return getDimension("status_bar_height");
	}

	/** 竖屏或大屏设备时导航栏在底部, 否则在右侧. */
	public boolean isNavigationAtBottom() {
		return inPortrait;
	}

	public int getNavigationBarHeight() {
		return hasNavigationBar() ? getDimension("navigation_bar_height") : 0;
	}

	public int getNavigationBarWidth() {
		return hasNavigationBar() ? getDimension("navigation_bar_width") : 0;
	}
}
