/*
 * Settings screen. It shows the cache size and version, toggles the do-not-disturb and Wi-Fi-only
 * preferences, and opens the feedback and about screens. onResume recomputes the cache size and
 * the newest version stored in preferences, then refreshVersionState sets upToDate, which decides
 * whether the badge shows and what a tap on the version row does. That tap disables the row and
 * then either starts the install flow through UpdateCheckThread and UpdateInstallHandler or sends
 * message 101 to SettingMessageHandler, and both paths end with the row enabled again. Helper
 * classes work through package-private fields.
 */
package com.valtevo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.evbevo.AppConfig;
import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;
import com.evbevo.CApplication;
import com.evbevo.CustomDialog;
import com.evbevo.ImageLoaderManager;

import java.io.File;

/**
 * 设置界面
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {

    private final String tag = this.getClass().getSimpleName();

	/**
	 * Formatted disk cache size, set in onResume and again by ClearCacheClickListener after
	 * clearing.
	 */
	String cacheSize;

	/**
	 * 用来控制更新版本等
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new SettingMessageHandler(this);
	/**
	 * Installed version name, set in initViews and used as the left side of the version label.
	 */
	String versionText = "";
	/**
	 * Newest version in x.y.z form, built in onResume and shown after the arrow when an update is
	 * ready.
	 */
	String versionDisplay = "";
	/**
	 * Newest version with its dots removed, e.g. "123". It is also the prefix of the apk file
	 * name.
	 */
	private String versionCode = "";
	/**
	 * Built in onResume() from the dotless server version, inside AppConfig.VERSION_DIR.
	 */
	File apkFile;// 新版本的安装文件
	/**
	 * False until onResume() runs refreshVersionState. It decides whether checkForUpdate offers to
	 * install and whether the badge shows.
	 */
	private boolean upToDate;//是否已是最新版本
	/**
	 * Single confirm dialog created in initViews. Its confirm listener is replaced on every
	 * clear-cache tap.
	 */
	CustomDialog dialog;
	
	/**
	 * Image loader taken from the application; it reports and clears the disk cache.
	 */
	ImageLoaderManager cacheManager;
	private CApplication app;

	private View feedRow;
	private View aboutRow;
	/**
	 * Package-private so SettingMessageHandler can re-enable it.
	 */
	View updateRow;
	private View cacheRow;
	/** 切换按钮 */
	private CheckBox doNotDisturbCheckBox;
	private CheckBox wifiCheckBox;
	/** 可更新版本提示 */
	private View updateBadge;
	/**
	 * 缓存大小变量
	 */
	TextView cacheSizeView;
	/**
	 * 当前版本变量
	 */
	TextView versionView;

    @Override
    protected void initContent() {
		setTitle("系统设置");
		app = (CApplication) getActivity().getApplication();
		// cacheManager must be set here, before onResume reads its size. initViews must also run
		// before the binding and loading calls, which use the views it finds.
		cacheManager = app.getImageManager();
		// 初始化界面元素
		initViews();
		// 绑定响应
		bindClickListeners();
		// 加载状态
		loadSwitchStates();

    }

	@Override
	protected int getLayoutId() {
		return R.layout.setting_index;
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

	@Override
	protected int getWrappedViewId() {
		return 0;
	}

	@Override
	public void onClick(View v) {
		// Every view registered in bindClickListeners is dispatched here by its id.
		switch (v.getId()) {
		// 清除图片缓存
			case R.id.module_setting_clear_cache:
				// The confirm listener is attached after show and runs only when the user
				// confirms.
				dialog.show("温馨提示", "确认清除缓存?", "清除", "取消", true);
				dialog.setConfirmClickListener(new ClearCacheClickListener(this));
				break;
			// 免打扰模式
			case R.id.module_setting_no_img_checkbox:
				// A CheckBox has already toggled by the time its click listener runs, so isChecked
				// is the new state.
				if (doNotDisturbCheckBox.isChecked()) {
					// When the mode is turned on, the push agent also gets a fixed quiet window.
					preferences.setDoNotDisturbing(true);
					AppUtils.showToast(getActivity(), "功能已开启");
					// 友盟
					com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "trouble_kai");
					// 设置消息推送模式
					PushAgent.getInstance(getActivity()).setNoDisturbMode(22, 0, 8, 0);
				} else {
					// Turning the mode off passes all zeros to the push agent.
					preferences.setDoNotDisturbing(false);
					AppUtils.showToast(getActivity(), "功能已关闭");
					// 友盟
					com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "trouble_guan");
					// 设置消息推送模式
					PushAgent.getInstance(getActivity()).setNoDisturbMode(0, 0, 0, 0);
				}
			break;
			// 任意网络
			case R.id.module_setting_any_network_checkbox:
				if (wifiCheckBox.isChecked()) {
					// Only the saved preference changes here.
					preferences.setOnlyWifiWatch(true);
					AppUtils.showToast(getActivity(), "功能已开启");
					// 友盟
					com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "set_wifi_kai");
				} else {
					preferences.setOnlyWifiWatch(false);
					AppUtils.showToast(getActivity(), "功能已关闭");
					// 友盟
					com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "set_wifi_guan");
				}
				break;
			// 版本更新
			case R.id.module_setting_version:
				// 友盟
				com.umeng.analytics.MobclickAgent.onEvent(getActivity(), "ban_ben");
				// 打开更新等待
				updateRow.setEnabled(false);
				// 版本判断并提示安装
				checkForUpdate();
				// The row stays disabled until SettingMessageHandler gets either 101 from
				// checkForUpdate or 100 from DelayedMessageRunnable.
				break;
			// 意见反馈
			case R.id.module_setting_feedback:
				Intent intent = new Intent(getActivity(), FeedActivity.class);
				startActivity(intent);
				break;
			// 关于咱们
			case R.id.module_setting_about:
				Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
				startActivity(aboutIntent);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Must run before bindClickListeners and loadSwitchStates, and before onResume uses
	 * cacheSizeView, versionView and updateBadge.
	 */
	private void initViews() {
		wifiCheckBox = (CheckBox) findContentView(R.id.module_setting_any_network_checkbox);
		cacheRow = findContentView(R.id.module_setting_clear_cache);
		updateRow = findContentView(R.id.module_setting_version);
		doNotDisturbCheckBox = (CheckBox) findContentView(R.id.module_setting_no_img_checkbox);
		feedRow = findContentView(R.id.module_setting_feedback);
		aboutRow = findContentView(R.id.module_setting_about);
		cacheSizeView = (TextView) findContentView(R.id.module_setting_cache_size);
		versionView = (TextView) findContentView(R.id.module_setting_current_version);
		// versionText is the installed version name, and onResume may later append the newest
		// version to it.
		versionText = AppUtils.getVersionName(getActivity());
		versionView.setText(versionText);
		updateBadge = findContentView(R.id.module_setting_update_badge);
		// One dialog is created per content setup and reused by every clear-cache tap.
		dialog = new CustomDialog(getActivity());
	}
	
	/**
	 * The checkboxes start from the stored preferences, so they match what onClick last saved.
	 */
	private void loadSwitchStates() {
		wifiCheckBox.setChecked(preferences.isOnlyWifiWatch());
		doNotDisturbCheckBox.setChecked(preferences.isDoNotDisturbing());
	}
	
	/**
	 * Integer.valueOf throws if versionCode is empty or not numeric. apkFile must already be set,
	 * so this runs from onResume() after both are built. An update counts only on Wi-Fi with the file
	 * present, e.g. server "123" against local 122. Otherwise upToDate becomes true and the
	 * current version shows.
	 */
	private void refreshVersionState() {
		// The installed version code comes from AppUtils. An equal or lower server code, e.g. 122
		// against a local 122, counts as up to date and leaves versionView as it is.
		if (Integer.valueOf(versionCode) > AppUtils.getVersionCode(getActivity())) {
			// 新版本
			if (AppConfig.networkType == 1) {
				// wi-fi下，有下载好的文件，版本大于，显示版本变化
				if (apkFile.exists()) {
					versionView.setText(versionText + "  >  " + versionDisplay);
					upToDate = false;
				} else {
					// 无可用的新版本，或有问题，设置显示为当前版本，设置已更新
					versionView.setText(versionText);
					upToDate = true;
				}
			} else {
				// 无wi-fi，设置显示为当前版本，设置已更新
				versionView.setText(versionText);
				upToDate = true;
			}
		} else {
			// 无新版本
			upToDate = true;
		}
	}
	
	/**
	 * Network and file are checked again at tap time, because either may have changed since
	 * onResume. Every path that does not start the install sends 101, which shows the toast and
	 * re-enables the row.
	 */
	private void checkForUpdate() {
		if (!upToDate) {
			if (AppConfig.networkType == 1) {
				/**
				 * wi-fi下，有已下载的新版本文件时提示安装
				 */
				if (apkFile.exists()) {
					// 显示版本信息并提示安装
					UpdateInstallHandler installHandler = new UpdateInstallHandler(this, getActivity().getMainLooper());
					// 通过线程通知handler
					Thread updateCheck = new UpdateCheckThread(this, installHandler);
					// The thread only sends 100 to installHandler, which runs on the main looper
					// and shows the install dialog.
					updateCheck.start();
				} else {
					// The file disappeared after onResume, so this takes the same 101 path as the
					// up-to-date case.
					handler.sendEmptyMessage(101);
				}
			} else {
				handler.sendEmptyMessage(101);
			}
		} else {
			//已是最新版本，提示用户
			handler.sendEmptyMessage(101);
		}
	}
	
	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		updateRow.setOnClickListener(this);
		feedRow.setOnClickListener(this);
		cacheRow.setOnClickListener(this);
		aboutRow.setOnClickListener(this);
		wifiCheckBox.setOnClickListener(this);
		doNotDisturbCheckBox.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		// 设置缓存大小
		cacheSize = Formatter.formatFileSize(getActivity(), cacheManager.getDiskCacheSize());
		cacheSizeView.setText(cacheSize);

		// After its dots are removed, the stored version must have at least two characters, or the
		// substring calls below throw.
		versionCode = preferences.getNewestVersion();
		// replaceAll takes a regex, so the dot is escaped; e.g. "1.2.3" becomes "123".
		versionCode = versionCode.replaceAll("\\.", "");
		// 将版本号格式化为 x.y.z 显示
		int codeLength = versionCode.length();
		// The last digit becomes the third part, the one before it the second part, and everything
		// earlier the head, so "123" shows as 1.2.3 and "1234" as 12.3.4.
		String littleV = versionCode.substring(codeLength - 1, codeLength);
		String bigV = versionCode.substring(codeLength - 2, codeLength - 1);
		String headV = versionCode.substring(0, codeLength - 2);
		versionDisplay = headV + "." + bigV + "." + littleV;
		// e.g. code "123" gives a file named "123-" followed by APK_FILE_NAME inside VERSION_DIR.
		apkFile = new File(AppConfig.VERSION_DIR, versionCode + "-" + AppConfig.APK_FILE_NAME);
		/**
		 * 根据版本号、网络状态和安装文件判断是否可更新
		 */
		refreshVersionState();
		/**
		 * 判断是否显示更新提示
		 */
		if (!upToDate) {
			// The badge shows only when refreshVersionState found a newer, already downloaded apk
			// while on Wi-Fi.
			updateBadge.setVisibility(View.VISIBLE);
		} else {
			updateBadge.setVisibility(View.GONE);
		}
		super.onResume();
	}
}
