/*
 * Uses the settings page of the main activity, reached through tabButton4, with the network type
 * set to 0 before launch and after each test. One test clears the cache through the confirm
 * dialog, toggles the two switches and follows the feedback and about rows. The other checks the
 * version row, first with no update and then with a stored newest version and an APK file in
 * AppConfig.VERSION_DIR.
 */
package com.valtevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import backend.BackendServer;

import com.elbeno.MainActivity;
import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;
import com.umeng.message.PushAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	/**
	 * The second test creates this file as a downloaded update; tearDown deletes it so it cannot
	 * change the version row of a later test.
	 */
	private final File apk = new File(AppConfig.VERSION_DIR, "123-xm4399_cartoon.apk");
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		BackendServer.start();
		AppConfig.networkType = 0;
		// The controller is kept so that the second test can pause and resume the activity.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
		TestHost.settle();
	}

	@After
	public void tearDown() {
		AppConfig.networkType = 0;
		apk.delete();
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		TestHost.settle();
	}

	/** Clear cache after the dialog, the two switches, and the feedback and about rows. */
	@Test
	public void clearsTheCacheSavesTheSwitchesAndOpensTheRows() {
		click(R.id.tabButton4);
		String before = text(R.id.module_setting_cache_size);
		click(R.id.module_setting_clear_cache);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		// Clearing is confirmed with the dialog's OK button; the shown size must then change and
		// the success toast must appear.
		assertNotEquals(before, text(R.id.module_setting_cache_size));
		assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());

		AppPreferences preferences = AppPreferences.getInstance(main);
		PushAgent push = PushAgent.getInstance(main);
		click(R.id.module_setting_no_img_checkbox); // on by default
		assertFalse(preferences.isDoNotDisturbing());
		// Turning the switch off leaves the preference false and the push start hour at 0.
		assertEquals(0, push.getNoDisturbStartHour());
		click(R.id.module_setting_no_img_checkbox);
		assertTrue(preferences.isDoNotDisturbing());
		// When the switch is turned back on, the push quiet window is 22:00 to 8:00; minutes print
		// without zero padding, hence 22:0-8:0.
		assertEquals("22:0-8:0", push.getNoDisturbStartHour() + ":" + push.getNoDisturbStartMinute() + "-"
				+ push.getNoDisturbEndHour() + ":" + push.getNoDisturbEndMinute());
		click(R.id.module_setting_any_network_checkbox); // on by default
		assertFalse(preferences.isOnlyWifiWatch());

		click(R.id.module_setting_feedback);
		assertEquals(FeedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		click(R.id.module_setting_about);
		assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** The version row says the version is the newest, or with a downloaded newer APK shows the badge and offers it. */
	@Test
	public void versionRowSaysNewestOrOffersTheDownloadedApk() throws Exception {
		click(R.id.tabButton4);
		assertEquals("1.0", text(R.id.module_setting_current_version));
		assertFalse(main.findViewById(R.id.module_setting_update_badge).isShown());
		click(R.id.module_setting_version);
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertTrue(main.findViewById(R.id.module_setting_version).isEnabled());

		// what the update download leaves behind on Wi-Fi
		AppConfig.networkType = 1;
		AppPreferences.getInstance(main).setNewestVersion("123");
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		// Pausing and resuming makes the page show the stored version and the APK; the newest
		// version 123 is shown as 1.2.3.
		controller.pause().resume();
		assertEquals("1.0  >  1.2.3", text(R.id.module_setting_current_version));
		assertTrue(main.findViewById(R.id.module_setting_update_badge).isShown());
		// With the APK present, the version row opens the update dialog instead of the
		// newest-version toast.
		click(R.id.module_setting_version);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		assertEquals("版本更新", ((TextView) offer.findViewById(R.id.dialog_title)).getText().toString());
	}
}
