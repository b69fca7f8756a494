/*
 * Hosts the app's four bottom tabs and owns process-wide setup and teardown. onCreate tints the
 * status bar, then either finishes at once when the intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT
 * or does the full setup. The full setup starts analytics and push, applies the do-not-disturb
 * setting, registers a connectivity receiver, stores the screen size in AppConfig and builds the
 * tabs. In onDestroy, an instance that finished early only resets its restarting flag. A normal
 * instance unregisters the receiver, closes the database, clears the image cache, releases the app
 * instances and ends the process.
 */
package com.elbeno;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.brivotra.MainTabFragment;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengRegistrar;
import com.evbevo.ApkDownloader;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;
import com.evbevo.AppUtils;
import com.evbevo.CApplication;
import com.evbevo.StatusBarHelper;
import com.evbevo.UrlBuilder;
import com.lanviria.CategoryListFragment;
import com.tallanex.MainIndexFragment;
import com.valtevo.SettingFragment;
import com.xmyj_4399.devtool.widget.tab.TabSwitcher;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity {

	private final String tag = getClass().getSimpleName();
	
	/// Time when back key is pressed last time
	private long lastBackPressTime = 0;
	
	/**
	 * Set on the instance that finishes early, so its onDestroy skips the process-wide teardown.
	 */
	private boolean restarting = false;

	Runnable delayedTask = new NetworkWaitTask(this);

	private View contentView;

	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);

	boolean active = true;

	private List<Fragment> fragments;

	private RadioGroup tabGroup;
	
	private BroadcastReceiver networkReceiver;
	
	CApplication app;
	
	AppPreferences settings;

	private void setupStatusBar() {
		// The translucent flag only exists from API 19, so older devices get only the tint helper.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
		}
		StatusBarHelper statusBarHelper = new StatusBarHelper(this);
		statusBarHelper.setStatusBarTinted(true);
		statusBarHelper.setStatusBarColor(getResources().getColor(R.color.blue_bg));
	}

	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		// Sets or clears just this bit, leaving the other window flags unchanged.
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void initTabs() {
		contentView = View.inflate(this, R.layout.activity_main, null);
		setContentView(contentView);

		/* Gets button group */
		tabGroup = (RadioGroup) contentView.findViewById(R.id.tab_container);

		/* Creates fragment lists */
		fragments = new ArrayList<Fragment>();
		fragments.add(new MainIndexFragment());
		fragments.add(new CategoryListFragment());
		fragments.add(new MainTabFragment());
		fragments.add(new SettingFragment());

		for (int i = 0; i < tabGroup.getChildCount(); i++) {
		}

		// Receives the fragments in list order together with the radio group and the container id
		// that shows them.
		TabSwitcher mTabSwitcher = new TabSwitcher(this, fragments,
				R.id.realtabcontent, tabGroup);

		mTabSwitcher.setAnimationEnabled(false);
		/* Sets listener for button tabs */
		mTabSwitcher.setOnTabCheckedListener(new TabCheckListener(this));
	}

	final void requestSearchTips() {
		// A GET for search tips; the result and any error go to listener objects created with this
		// activity.
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0, 
				UrlBuilder.actUrl("searchtip"), (org.json.JSONObject) null, 
				new SearchTipListener(this), 
				new MainErrorListener(this));
		this.app.getRequestQueue().add(request);
	}
	
	final void checkUpdate() {
		ApkDownloader updateHandler = new ApkDownloader(this, AppConfig.APK_FILE_NAME);
		updateHandler.checkUpdate();
	}
	
	/**
	 * Needs createNetworkReceiver to have run first, as onCreate arranges.
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
	}
	
	private void unregisterNetworkReceiver() {
		// Null when onCreate took the early-finish path and never created it.
		if (networkReceiver != null) {
			unregisterReceiver(networkReceiver);
		}
	}
	
	private void createNetworkReceiver() {
		networkReceiver = new NetworkChangeReceiver(this);
	}

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupStatusBar();

		/* Checks that this activity is restarting */
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			restarting = true;
			super.onResume();
			/* Exits */
			finish();
		} else {
			/* Umeng */
			MobclickAgent.updateOnlineConfig(this);
			PushAgent.getInstance(this).onAppStart();
			PushAgent.getInstance(this).enable();
			String device_token = UmengRegistrar.getRegistrationId(this);
			System.out.println("device_token:" + device_token);
			
			/* Checks setting */
			this.settings = AppPreferences.getInstance(this);
			if (this.settings.isDoNotDisturbing()) {
				// Quiet hours run from 22:00 to 8:00 while the do-not-disturb preference is on.
				PushAgent.getInstance(this).setNoDisturbMode(22, 00, 8, 00);
			}
			
			/* Creates a network receiver */
			this.createNetworkReceiver();
			
			/* Registers network change receiver */
			this.registerNetworkReceiver();
			
			/* Gets application instance */
			this.app = (CApplication)this.getApplication();
			/* Gets device system resolution */
			DisplayMetrics metrics = new DisplayMetrics();
			this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Saved in static AppConfig fields so they are available outside this activity.
			AppConfig.screenWidth = metrics.widthPixels;
			AppConfig.screenHeight = metrics.heightPixels;
			/* Creates initial tabs */
			this.initTabs();
		}
	}

	@Override
	public void onDestroy() {
		if (this.restarting) {
			this.restarting = false;
		} else {
			/* Unregisters network change receiver */
			this.unregisterNetworkReceiver();
			
			if (this.app.getDatabaseManager() != null) {
				this.app.getDatabaseManager().close();
			}
			/* Clears image cache */
			if (this.app.getImageManager() != null) {
				this.app.getImageManager().clearAllCache();
			}
			/* Releases  application instances */
			this.app.releaseInstances();
			/* Kills the process */
			System.exit(0);
		}
		// Reached only on the restarting path, since System.exit ends the process before it on the
		// other one.
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// A press more than 2000 ms after the last one shows a hint and returns without
			// calling super, so the activity stays. A press within 2000 ms falls through to normal
			// back handling. For example, presses at 10000 and 11500 ms exit, while presses at
			// 10000 and 12500 ms show the hint twice.
			if (System.currentTimeMillis() - this.lastBackPressTime > 2000) {
				AppUtils.showToast(this.getApplicationContext(), "再按一次退出");
				this.lastBackPressTime = System.currentTimeMillis();
				return false;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Calls no super, so nothing, fragment state included, is written to the bundle.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		
	}
}
