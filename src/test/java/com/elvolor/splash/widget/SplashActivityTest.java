/*
 * Checks the splash screen's timing by moving Robolectric's paused main looper clock forward by
 * set amounts. The clock is advanced to the 2 s mark where the ad replaces the default page, then
 * through the skip countdown ticks and to the moment home opens. assertOpensHome checks that
 * exactly one HomeActivity intent with the expected url was started and that the splash is
 * finishing. With a failing server no ad shows, and home opens at 2 s.
 */
package com.elvolor.splash.widget;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;

import com.elvolor.HomeActivity;
import com.elvolor.R;
import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Before
	public void setUp() {
		BackendServer.start();
	}

	/**
	 * settle runs frames and so moves the looper clock, which is why the timed tests read the
	 * clock before calling start.
	 */
	private static SplashActivity start() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		TestHost.settle();
		return splash;
	}

	private static void assertOpensHome(SplashActivity splash, String url) {
		// Also runs ButterKnife's posted re-enable of clicks.
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(url, next.getStringExtra("url"));
		assertTrue(splash.isFinishing());
		// A second null read shows that only one activity was started.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void showsTheAdAfterTwoSecondsThenSkipOpensHome() {
		long created = SystemClock.uptimeMillis();
		SplashActivity splash = start();
		View ad = splash.findViewById(R.id.iv_ad);
		TextView pass = splash.findViewById(R.id.btn_splash_home_pass);
		assertEquals(View.GONE, ad.getVisibility());

		// Advances to exactly 2 s after creation, whatever settle already used up; for example, if
		// settle took 150 ms, the looper moves 1850 ms more.
		ShadowLooper.idleMainLooper(2000 - (SystemClock.uptimeMillis() - created), MILLISECONDS);
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertEquals(View.GONE, splash.findViewById(R.id.default_start_page).getVisibility());
		assertEquals(View.VISIBLE, pass.getVisibility());
		// The countdown starts at 3 and drops by one each second.
		assertEquals("跳过3", pass.getText().toString());
		ShadowLooper.idleMainLooper(1, SECONDS);
		assertEquals("跳过2", pass.getText().toString());

		pass.performClick();
		// Skip opens the plain home url, not the ad's page.
		assertOpensHome(splash, "http://m.comics.example/");
		// The cancelled countdown opens nothing more.
		ShadowLooper.idleMainLooper(5, SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void countdownEndOpensHomeAndTappingTheAdOpensItsPage() {
		SplashActivity splash = start();
		// 5 s covers the 2 s before the ad and the 3 s countdown, so the timeout alone opens home.
		ShadowLooper.idleMainLooper(5, SECONDS);
		assertOpensHome(splash, "http://m.comics.example/");

		splash = start();
		ShadowLooper.idleMainLooper(2, SECONDS);
		// Tapping the ad opens its page url instead of the plain home url.
		splash.findViewById(R.id.iv_ad).performClick();
		assertOpensHome(splash, "http://m.comics.example/topic/summer.html");
	}

	@Test
	public void withoutAnAdHomeOpensAfterTwoSeconds() {
		BackendServer.setFailing(true);
		long created = SystemClock.uptimeMillis();
		SplashActivity splash = start();
		// Frames run while the requests settle can move the clock on a little.
		ShadowLooper.idleMainLooper(1900 - (SystemClock.uptimeMillis() - created), MILLISECONDS);
		// At 1.9 s nothing is open yet; the next 100 ms reach 2 s and home opens with the ad still
		// hidden.
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, MILLISECONDS);
		assertEquals(View.GONE, splash.findViewById(R.id.iv_ad).getVisibility());
		assertOpensHome(splash, "http://m.comics.example/");
	}
}
