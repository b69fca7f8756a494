/*
 * Every test starts the server in startServer and then builds MainActivity. The shared launch()
 * helper uses a launcher-style intent, and the last test uses an intent that carries only the
 * brought-to-front flag. The first test clicks each tab button and uses shownTab to check which
 * single fragment is visible. The back test drives key events through pressBack and reads the
 * latest toast through ShadowToast.
 */
package com.elbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import backend.BackendServer;

import com.elvolor.TestHost;
import com.evbevo.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The launcher start: four tabs, each showing its page, the home page filled, back twice to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void startServer() {
		BackendServer.start();
	}

	/**
	 * Starts MainActivity as the launcher does and waits out the splash fade (1.6 s), after which
	 * the home page requests its data. Never destroy it: its onDestroy ends the process.
	 */
	public static MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// setup() runs create, start and resume, so the activity is on screen before the looper is
		// advanced.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		TestHost.settle(); // the first frame starts the fade
		// Advances the main looper two seconds of virtual time, longer than the fade, so its
		// delayed work runs. The settle after it lets the home-page requests that then start come
		// back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestHost.settle();
		return activity;
	}

	@Test
	public void showsFourTabsAndTheHomePageFromTheServer() {
		// Both stored recommendation strings are blanked before launch, so this test starts from
		// empty values whatever an earlier test stored.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setRecommend("");
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setRecommendBw("");
		MainActivity activity = launch();

		RadioGroup tabs = activity.findViewById(R.id.tab_container);
		assertEquals(4, tabs.getChildCount());
		List<String> texts = TestHost.shownTexts(activity.getWindow().getDecorView());
		// The tab labels are expected to be the last four of the shown texts, in button order.
		// subList would throw if fewer than four texts were shown.
		assertEquals(List.of("首页", "分类", "我的", "设置"), texts.subList(texts.size() - 4, texts.size()));
		assertEquals("com.tallanex.MainIndexFragment", shownTab(activity));
		// banner caption and comics of homerecom / homedata
		assertTrue(texts.toString(), texts.contains("小熊探险队 新一集") || texts.contains("经典完结专题"));
		assertTrue(texts.containsAll(List.of("小熊探险队", "机甲少年", "小猪乐乐")));

		// pages[i] is the fragment expected after clicking buttons[i]. The loop ends on
		// tabButton1, so it also checks that returning to the first tab shows the home fragment
		// again.
		String[] pages = { "com.lanviria.CategoryListFragment", "com.brivotra.MainTabFragment",
				"com.valtevo.SettingFragment", "com.tallanex.MainIndexFragment" };
		int[] buttons = { R.id.tabButton2, R.id.tabButton3, R.id.tabButton4, R.id.tabButton1 };
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			TestHost.settle();
			assertEquals(pages[i], shownTab(activity));
		}
	}

	@Test
	public void backOnceWarnsTwiceWithinTwoSecondsFinishes() throws InterruptedException {
		MainActivity activity = launch();

		pressBack(activity);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// Waits 2.1 s of real time, past the two-second window, so the next press counts as a
		// first press again. reset() clears the earlier toast, so the assertion below must see a
		// new one.
		Thread.sleep(2100);
		ShadowToast.reset();
		pressBack(activity);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// This third press comes right after the second, inside the window, so it finishes the
		// activity.
		pressBack(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void broughtToFrontFinishesAtOnce() {
		// Unlike launch(), this intent has no launcher action or category, only the
		// brought-to-front flag, and the activity is finishing straight after setup.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Sends a full down and up pair, then idles the main looper so any toast or posted work from
	 * the key has run before the caller asserts.
	 */
	private static void pressBack(MainActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Returns the class name of the visible fragment, or null if none is visible. The inner
	 * assertEquals fails on a second visible fragment, so a passing call also proves only one page
	 * is shown.
	 */
	private static String shownTab(MainActivity activity) {
		String shown = null;
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (f.isVisible()) {
				assertEquals(null, shown);
				shown = f.getClass().getName();
			}
		}
		return shown;
	}
}
