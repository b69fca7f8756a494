/*
 * Runs HomeActivity's update check through to installation. setUp mounts external storage and
 * empties CConfig.versionDir. checkOnWifi starts the screen and broadcasts a Wi-Fi connection, and
 * the service intent it returns is run by hand through Robolectric's IntentService controller.
 * Free space is set with ShadowStatFs. A downloaded APK lands in versionDir, after which a dialog
 * offers to install it through an ACTION_VIEW intent.
 */
package com.elvolor.updateversion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;

import backend.BackendServer;

import com.elvolor.HomeActivity;
import com.elvolor.R;
import com.elvolor.TestHost;
import com.elvolor.common.CConfig;
import com.evbevo.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionHelperTest {

	private Application app;
	/**
	 * Assigned only in checkOnWifi and destroyed in tearDown, so every test must call checkOnWifi.
	 */
	private ActivityController<HomeActivity> home;

	@Before
	public void setUp() {
		BackendServer.start();
		app = RuntimeEnvironment.getApplication();
		// Mounted external storage gives the download somewhere to write.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Removes earlier downloads so a file left from another test can't pass the size and
		// existence checks.
		AppUtils.deleteRecursively(new File(CConfig.versionDir));
	}

	@After
	public void tearDown() {
		home.pause().stop().destroy();
	}

	/** Starts HomeActivity and lets it see a Wi-Fi network come up: that runs the update check. */
	private Intent checkOnWifi() {
		home = Robolectric.buildActivity(HomeActivity.class,
				new Intent(app, HomeActivity.class).putExtra("url", "http://m.comics.example/")).setup();
		// A Wi-Fi network rather than a mobile one: here the check starts the download service
		// instead of only offering the update.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestHost.settle();
		// Null when the check started no service.
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void newerVersionOnWifiIsDownloadedThenOfferedForInstall() {
		// 400 KB free hold the 20 KB APK.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 100, 100);
		BackendServer.setUpdate("1.0.1", "1");
		Intent service = checkOnWifi();
		assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
		assertEquals("http://dl.example/app/update-1.0.1.apk", service.getStringExtra("apk_url"));
		// No dialog yet: on Wi-Fi it appears only once the file is on disk.
		assertNull(ShadowDialog.getLatestDialog());

		// handleIntent runs the service's work on the test thread; settle then delivers what it
		// posted to the main looper.
		Robolectric.buildIntentService(DownloadService.class, service).create().handleIntent();
		TestHost.settle();
		File apk = new File(CConfig.versionDir, "update-1.0.1.apk");
		// 20480 bytes is the full 20 KB the server sends.
		assertEquals(20480, apk.length());
		assertTrue(TestHost.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("版本更新"));
		// A forced update on Wi-Fi can't be put off.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_cancel_btn).getVisibility());

		// OK starts the installer with the APK's path as its data.
		ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_ok_btn).performClick();
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}

	@Test
	public void upToDateVersionDoesNothing() {
		// Without setUpdate the check finds nothing newer, so no service, dialog or activity
		// follows.
		assertNull(checkOnWifi());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void tooLittleSpaceKeepsNoFile() {
		// 5 blocks of 4 KB less the 4 kept back leave less than the 20 KB APK.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 5, 5);
		BackendServer.setUpdate("1.0.1", "0");
		// The service still runs, but with too little room it leaves no file and shows no dialog.
		Robolectric.buildIntentService(DownloadService.class, checkOnWifi()).create().handleIntent();
		TestHost.settle();
		assertFalse(new File(CConfig.versionDir, "update-1.0.1.apk").exists());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
