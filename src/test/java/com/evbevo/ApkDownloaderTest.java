/*
 * Exercises MainActivity's update flow. connectWifi builds the screen and broadcasts a
 * connectivity change whose extra carries a Wi-Fi NetworkInfo. updateDialog then waits up to 20 s
 * through TestHost.await, because the download runs on another thread. The APK name in
 * AppConfig.VERSION_DIR keeps the version's digits plus a fixed suffix: 1.2.3 gives 123-… and V2
 * gives 2-…. AppPreferences and an existing file there change whether the check downloads again.
 */
package com.evbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import backend.BackendServer;

import com.elbeno.MainActivity;
import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/** Update on Wi-Fi: a Wi-Fi connect asks act=update; a newer version is downloaded and offered. */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

	/**
	 * Set by connectWifi; the tests read the activities it started.
	 */
	private MainActivity activity;

	@Before
	public void setUp() {
		BackendServer.start();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private void connectWifi() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// ShadowNetworkInfo.newInstance takes no type name, so the name field is set by
		// reflection.
		ReflectionHelpers.setField(info, "mTypeName", "WIFI");
		// The info travels in EXTRA_NETWORK_INFO on the broadcast itself, not through the
		// ConnectivityManager shadow.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
	}

	private Dialog updateDialog() {
		connectWifi();
		// Gives up after 20 s; a null dialog then fails the calling test.
		TestHost.await(() -> ShadowDialog.getLatestDialog() != null);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void newerVersionIsDownloadedAndInstalledOnConfirm() {
		BackendServer.setUpdate("1.2.3", "0");
		Dialog dialog = updateDialog();

		File apk = new File(AppConfig.VERSION_DIR, "123-xm4399_cartoon.apk");
		// The download finished before the dialog came up: all 20480 bytes are on disk.
		assertEquals(20480, apk.length());
		// A non-forced dialog shows title, release notes, cancel and OK, in layout order.
		assertEquals(Arrays.asList("版本更新", "1. 修复已知问题 2. 优化播放体验", "取消", "确定"),
				TestHost.shownTexts(dialog.getWindow().getDecorView()));
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// OK also dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void forcedUpdateCannotBeCancelled() {
		// "1" as the second argument makes the update forced; version V2 yields the file name 2-….
		BackendServer.setUpdate("V2", "1");
		Dialog dialog = updateDialog();

		// No cancel text, and a message that the current version is disabled replaces the notes.
		assertEquals(Arrays.asList("版本更新", "当前版本已停用，请更新到最新版本", "确定"),
				TestHost.shownTexts(dialog.getWindow().getDecorView()));
		assertFalse(shadowOf(dialog).isCancelable());
		// An unrelated key neither closes the dialog nor finishes the screen.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(new File(AppConfig.VERSION_DIR, "2-xm4399_cartoon.apk").getPath(),
				shadowOf(activity).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void apkDownloadedBeforeIsOfferedAgainOnALaterDay() throws Exception {
		BackendServer.setUpdate("1.2.3", "0");
		File apk = new File(AppConfig.VERSION_DIR, "123-xm4399_cartoon.apk");
		apk.getParentFile().mkdirs();
		// A 3-byte file with the expected name is put in place. The preferences mark the version
		// as downloaded and the update as put off on an earlier day.
		Files.write(apk.toPath(), new byte[3]);
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		prefs.setDownloadVersion(true);
		prefs.setCancelUpdateDay("2000-01-01");
		Dialog dialog = updateDialog();

		// Still 3 bytes, so the check offered the existing file without downloading it again.
		assertEquals(3, apk.length());
		dialog.findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(apk.getPath(), shadowOf(activity).getNextStartedActivity().getData().getPath());
	}

	@Test
	public void versionNotAboveRemovesTheVersionDir() throws Exception {
		// Version 1 is not above the running one, so the check deletes the whole VERSION_DIR, old
		// APK included.
		BackendServer.setUpdate("1", "0");
		File old = new File(AppConfig.VERSION_DIR, "5-xm4399_cartoon.apk");
		old.getParentFile().mkdirs();
		Files.write(old.toPath(), new byte[3]);
		connectWifi();
		// Waits until the directory is gone; await returns whether it went.
		assertTrue(TestHost.await(() -> !new File(AppConfig.VERSION_DIR).exists()));
		assertNull(ShadowDialog.getLatestDialog());
	}
}
