/*
 * Each test clears NetworkMonitor.lastTimeoutMillis first, because as a static it would carry over
 * from an earlier test. It then builds MainActivity and polls the toast and the shown texts
 * through TestHost.await.
 */
package com.evbevo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.BackendServer;

import com.elbeno.MainActivity;
import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Slow network: a request left without an answer for 5 s shows a toast; a quick answer shows none. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

	@Before
	public void setUp() {
		BackendServer.start();
		NetworkMonitor.lastTimeoutMillis = 0;
	}

	@Test
	public void slowAnswerShowsTheToastBeforeThePage() {
		BackendServer.setSlow(true);
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		assertTrue(TestHost.await(() -> "亲，您的网络有点不给力哦！".equals(ShadowToast.getTextOfLatestToast())));
		// The toast arrives while the page text is still missing; the next await sees the text
		// come in later.
		assertFalse(TestHost.shownTexts(screen).contains("小熊探险队"));
		assertTrue(TestHost.await(() -> TestHost.shownTexts(screen).contains("小熊探险队")));
	}

	@Test
	public void quickAnswerShowsNoToast() {
		View screen = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
		// Waits 7 s of real time, past the 5 s limit, settling throughout, so a late toast would
		// have appeared.
		long end = System.currentTimeMillis() + 7000;
		TestHost.await(() -> System.currentTimeMillis() > end);
		assertTrue(TestHost.shownTexts(screen).contains("小熊探险队"));
		assertNull(ShadowToast.getTextOfLatestToast());
	}
}
