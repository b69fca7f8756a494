/*
 * setUp starts the server and sets AppConfig.networkType to 1 before each test. open() then starts
 * VideoActivity with a video id and title and settles. The tests check several things: the WebView
 * loads the id's play URL and the title shows. The controls overlay is hidden after three seconds,
 * reappears on a touch and hides three seconds later. Back finishes the screen, and networkType 2
 * or a failing server each produce a toast. An https link loads in the same view, and the WebView
 * is destroyed with the screen.
 */
package com.elbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import backend.BackendServer;

import com.elvolor.TestHost;
import com.evbevo.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayFragmentTest {

	@Before
	public void setUp() {
		BackendServer.start();
		AppConfig.networkType = 1;
	}

	@Test
	public void playsVideoUrlAndShowsControlsOnTouch() {
		Activity activity = open("10102");
		WebView web = activity.findViewById(R.id.video_webview);
		// The loaded URL carries the video id from the intent.
		assertEquals("http://video.example/play/10102.html", shadowOf(web).getLastLoadedUrl());
		assertTrue(TestHost.shownTexts(activity.getWindow().getDecorView()).contains("小熊探险队"));

		View controls = activity.findViewById(R.id.video_controls);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(controls.isShown());
		long t = SystemClock.uptimeMillis();
		// A touch-down at (10, 300) shows the controls. They are still shown after 2.9 s and gone
		// at 3.0 s, so the hide fires between those two times after the touch.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		assertTrue(controls.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(controls.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertFalse(controls.isShown());

		activity.findViewById(R.id.video_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void warnsOnMobileDataAndToastsFailedPlayinfo() {
		AppConfig.networkType = 2;
		// networkType 2 makes opening a video raise the mobile-data warning toast.
		open("10101");
		assertEquals("您正在使用手机流量观看视频！", ShadowToast.getTextOfLatestToast());

		BackendServer.setFailing(true);
		// Opening the same id again with the server failing gives the request-failure toast
		// instead.
		open("10101");
		assertEquals("网络请求失败", ShadowToast.getTextOfLatestToast());
	}

	/** A secure link loads in the player, and leaving the screen destroys the player. */
	@Test
	public void loadsSecureLinksAndDestroysThePlayerOnLeaving() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("video_id", "10101");
		ActivityController<VideoActivity> screen = Robolectric.buildActivity(VideoActivity.class, intent).setup();
		TestHost.settle();
		WebView web = screen.get().findViewById(R.id.video_webview);
		// The client returns true, meaning it handles the link itself, and loads the link in the
		// same WebView.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://video.example/play/10102.html"));
		assertEquals("https://video.example/play/10102.html", shadowOf(web).getLastLoadedUrl());
		screen.pause().stop().destroy();
		// Taking the screen through pause, stop and destroy must call destroy on the WebView.
		assertTrue(shadowOf(web).wasDestroyCalled());
	}

	private static Activity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
				.putExtra("video_id", id).putExtra("video_title", "小熊探险队");
		Activity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		TestHost.settle();
		return activity;
	}
}
