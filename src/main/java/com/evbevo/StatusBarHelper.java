/*
 * Adds coloured overlay views behind a translucent status bar and navigation bar. On API 19 and
 * above, the constructor reads translucency from the theme attributes and the window flags. It
 * asks SystemBarConfig for bar sizes and placement, then adds a hidden view to the decor view for
 * each translucent bar. The public setters show, colour or fade these views. Each setter checks
 * the matching translucent flag first, since a view exists only when its bar is translucent.
 */
package com.evbevo;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarHelper {

	/**
	 * Bar sizes and positions, fixed at construction.
	 */
	private final SystemBarConfig config;

	/**
	 * 状态栏背景着色view
	 */
	private View statusBarView;

	/**
	 * 底部本航栏背景着色view
	 */
	private View navBarView;

	/**
	 * 状态栏是否 透明.
	 */
	private boolean statusTranslucent;

	/**
	 * 底部导航栏是否 透明.
	 */
	private boolean navTranslucent;

	/**
	 * 状态栏是否着色
	 */
	private boolean statusTinted;

	/**
	 * 底部导航栏是否着色
	 */
	private boolean navTinted;

	/**
	 * 状态栏阴影颜色.
	 */
	public static final int shadowColor = 0x99000000;

	@TargetApi(19)
	public StatusBarHelper(Activity contextActivity) {
		// 获取Window对象
		Window win = contextActivity.getWindow();
		// 获取View的根View

		ViewGroup decorView = (ViewGroup) win.getDecorView();

		// 检测透明状态栏及底部导航设置
		if (Build.VERSION.SDK_INT >= 19) {
			// Index 0 and 1 of the result follow the order of this attribute array, and false is
			// the default for each.
			TypedArray a = contextActivity.obtainStyledAttributes(new int[] { android.R.attr.windowTranslucentStatus,
					android.R.attr.windowTranslucentNavigation });
			try {
				statusTranslucent = a.getBoolean(0, false);
				navTranslucent = a.getBoolean(1, false);
			} finally {
				// Recycled in finally so the array is returned even if a read throws.
				a.recycle();
			}

			WindowManager.LayoutParams winParams = win.getAttributes();
			final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			// A translucent flag set on the window overrides a false theme value.
			if ((winParams.flags & bits) != 0) {
				statusTranslucent = true;
			}
			if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
				navTranslucent = true;
			}
		}

		config = new SystemBarConfig(contextActivity, statusTranslucent, navTranslucent);
		// With no navigation bar there is no navigation overlay, and every navigation setter
		// becomes a no-op.
		if (!config.hasNavigationBar()) {
			navTranslucent = false;
		}

		if (statusTranslucent) {
			addStatusBarView(contextActivity, decorView);
		}

		if (navTranslucent) {
			addNavBarView(contextActivity, decorView);
		}

	}

	private void addStatusBarView(Context context, ViewGroup decorView) {
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// When the navigation bar sits on the right side, the status view stops short of it by the
		// bar's width.
		if (navTranslucent && !config.isNavigationAtBottom()) {
			params.rightMargin = config.getNavigationBarWidth();
		}

		// 0x99000000 is black with alpha 153 of 255, about 60 percent opaque.
		statusBarView.setBackgroundColor(shadowColor);
		
		statusBarView.setLayoutParams(params);
		// Hidden until setStatusBarTinted(true) is called.
		statusBarView.setVisibility(View.GONE);
		decorView.addView(statusBarView);
	}

	private void addNavBarView(Context context, ViewGroup decorView) {
		navBarView = new View(context);
		FrameLayout.LayoutParams params;
		// A bottom bar gets a full-width strip of the bar's height; otherwise it gets a
		// full-height strip of the bar's width on the right.
		if (config.isNavigationAtBottom()) {
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		} else {
			params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(shadowColor);
		navBarView.setVisibility(View.GONE);
		decorView.addView(navBarView);
	}

	/**
	 * Value of the qemu.hw.mainkeys system property, read once by reflection through
	 * android.os.SystemProperties.get. It is null below API 19 or when the lookup throws.
	 */
	static String navKeysProperty;
	static {
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				Class<?> clazz = Class.forName("android.os.SystemProperties");
				Method method;

				method = clazz.getDeclaredMethod("get", String.class);
				method.setAccessible(true);
				navKeysProperty = (String) method.invoke(null, "qemu.hw.mainkeys");

			} catch (Throwable t) {
				navKeysProperty = null;
			}
		}
	}

	/*** 获取系统配置元素. */
	public SystemBarConfig getConfig() {
		return config;
	}

	/***
	 * 设置系统栏着色view的Alpha值.
	 *
	 * @param alpha 0到1之间.
	 */
	public void setAlpha(float alpha) {
		// Fades both overlays; each half does nothing for a bar that is not translucent.
		setStatusBarAlpha(alpha);
		setNavBarAlpha(alpha);
	}

	/***
	 * 设置系统栏颜色
	 *
	 * @param color Color to set.
	 */
	public void setTintColor(int color) {
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	/***
	 * 设置系统栏着色Drawable.
	 *
	 * @param drawable 着色Drawable
	 */
	public void setTintDrawable(Drawable drawable) {
		setStatusBarDrawable(drawable);
		setNavBarDrawable(drawable);
	}

	/***
	 * 设置状态栏着色.
	 *
	 * @param enable true 显示状态栏着色view, false 隐藏着色view
	 */
	public void setStatusBarTinted(boolean enable) {
		statusTinted = enable;
		// The flag is stored even when no view exists, so isStatusBarTinted reports the request
		// rather than what is shown.
		if (statusTranslucent) {
			statusBarView.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}

	/***
	 * 设置状态栏alpha .
	 *
	 * <p>如果版本低于SDK 11, 那么这个方法就什么也不做.
	 *
	 * @param alpha 0到1.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarAlpha(float alpha) {
		// View.setAlpha needs API 11, hence the version check.
		if (statusTranslucent && Build.VERSION.SDK_INT >= 11) {
			statusBarView.setAlpha(alpha);
		}
	}

	/***
	 * 设置系统栏颜色为颜色资源
	 *
	 * @param colorRes 想要使用的颜色资源
	 */
	public void setTintResource(int colorRes) {
		setStatusBarResource(colorRes);
		setNavBarResource(colorRes);
	}

	/***
	 * 设置状态栏背景Drawable.
	 */
	public void setStatusBarDrawable(Drawable drawable) {
		if (statusTranslucent) {
			// A null drawable removes the background, as the View API does.
			statusBarView.setBackgroundDrawable(drawable);
		}

	}

	/***
	 * 设置底部导航栏着色.
	 *
	 * @param enable true 显示底部导航栏着色view, false 隐藏着色view.
	 */
	public void setNavBarTinted(boolean enable) {
		navTinted = enable;
		// As with the status bar, the flag is kept even when no overlay exists.
		if (navTranslucent) {
			navBarView.setVisibility(enable ? View.VISIBLE : View.GONE);
		}

	}

	/***
	 * 获取状态栏着色状态
	 *
	 * @return True, 如果状态栏着色, 否则false.
	 */

	public boolean isStatusBarTinted() {
		return statusTinted;

	}

	/***
	 * 设置底部导航栏alpha.
	 *
	 * <p>如果安卓版本低于SDK 11, 就什么也不执行
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setNavBarAlpha(float alpha) {
		if (navTranslucent && Build.VERSION.SDK_INT >= 11) {
			navBarView.setAlpha(alpha);
		}

	}

	/***
	 * 设置状态栏着色颜色
	 */

	public void setStatusBarColor(int color) {
		if (statusTranslucent) {
			statusBarView.setBackgroundColor(color);
		}
	}

	/***
	 * 设置底部导航栏着色drawable.
	 */
	public void setNavBarDrawable(Drawable drawable) {
		if (navTranslucent) {
			navBarView.setBackgroundDrawable(drawable);
		}
	}

	/***
	 * @return 如果导航栏已经着色
	 */
	public boolean isNavBarTinted() {
		return navTinted;
	}

	/***
	 * 设置状态栏着色为资源drawable.
	 * <p>
	 * 如果安卓版本低于SDK 19, 就什么也不执行
	 *
	 * @param resource 想使用的资源drawable.
	 */
	public void setStatusBarResource(int resource) {
		if (statusTranslucent) {
			// Resource id 0 clears the background, as View.setBackgroundResource does.
			statusBarView.setBackgroundResource(resource);
		}
	}

	/***
	 * 设置底部导航栏着色颜色
	 *
	 * <p>If your device API level is lower than Kitkat, this method does nothing.
	 *
	 * @param color 想使用的颜色.
	 */

	public void setNavBarColor(int color) {
		if (navTranslucent) {
			navBarView.setBackgroundColor(color);
		}
	}

	/***
	 * 设置底部导航栏着色为资源
	 * <p>
	 * 如果安卓版本低于SDK 19, 就什么也不执行
	 *
	 * @param resource 想要使用的颜色resource id.
	 */

	public void setNavBarResource(int resource) {
		if (navTranslucent) {
			navBarView.setBackgroundResource(resource);
		}
	}

}
