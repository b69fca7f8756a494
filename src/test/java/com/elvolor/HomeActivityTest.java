/*
 * Drives HomeActivity under Robolectric against BackendServer. Each test starts the screen with a
 * url extra and lets TestHost.settle run the posted request results. It then checks the title, the
 * shadow of the static HomeActivity.webView, toasts, dialogs and started intents. Every controller
 * built by start is kept in started so tearDown can destroy it. The connectivity tests set a new
 * active network on the ConnectivityManager shadow and broadcast CONNECTIVITY_ACTION, because that
 * broadcast is what the screen reacts to. BackendServer's failing and update settings, changed
 * inside a test, decide which branch the screen takes from then on.
 */
package com.elvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import backend.BackendServer;

import com.elbeno.WebActivity;
import com.elvolor.common.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * The url extra of every screen started here; the load and back checks compare the WebView
	 * against it.
	 */
	private static final String URL = "http://m.comics.example/topic/summer.html";
	/**
	 * Every controller start built, in start order; start returns the activity of the newest
	 * entry, and tearDown walks them all.
	 */
	private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

	@Before
	public void setUp() {
		// Runs before each test so the screen's requests are answered; setFailing and setUpdate
		// calls inside a test change the answers only from that point on.
		BackendServer.start();
	}

	@After
	public void tearDown() {
		// Ends the bus subscriptions and receivers of the screens started here.
		for (ActivityController<HomeActivity> controller : started) {
			controller.pause().stop().destroy();
		}
	}

	/**
	 * setup takes the activity through create, start and resume. The controller is added to
	 * started before its activity is returned, so it is destroyed even if the test then fails.
	 */
	private HomeActivity start() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("url", URL);
		started.add(Robolectric.buildActivity(HomeActivity.class, intent).setup());
		return started.get(started.size() - 1).get();
	}

	private static String title(HomeActivity home) {
		return ((TextView) home.findViewById(R.id.tv_title)).getText().toString();
	}

	/**
	 * Idles the main looper after the click so work the handler posted, such as a load or a
	 * started activity, has run before the test checks it.
	 */
	private static void click(HomeActivity home, int id) {
		home.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * A null info means no active network. Setting the shadow alone notifies nobody, so the
	 * broadcast is sent. settle then lets any request the receiver starts come back.
	 */
	private static void network(NetworkInfo info) {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestHost.settle();
	}

	@Test
	public void loadsTheUrlWithTheServerTitleCachedForTheNextStart() {
		// Puts an empty cached title in place, so the first start, with the server also failing,
		// shows the screen's default title.
		SPUtils.putString("title", "");
		BackendServer.setFailing(true);
		HomeActivity home = start();
		TestHost.settle();
		// The WebView is reached through the static field; its shadow records the last URL handed
		// to loadUrl.
		assertEquals(URL, shadowOf(HomeActivity.webView).getLastLoadedUrl());
		assertEquals("首页", title(home));

		BackendServer.setFailing(false);
		// A working server now gives a title. The earlier screen stays in started until tearDown.
		home = start();
		TestHost.settle();
		assertEquals("动画乐园", title(home));

		BackendServer.setFailing(true);
		// The server fails again, yet the title from the previous start still shows, so it was
		// kept between starts.
		home = start();
		TestHost.settle();
		assertEquals("动画乐园", title(home));
	}

	@Test
	public void refreshHomeBackAndSettings() {
		HomeActivity home = start();
		TestHost.settle();
		WebView web = HomeActivity.webView;
		// The shadow keeps no history by itself: record the loads as a browser would.
		shadowOf(web).pushEntryToHistory(URL);

		// The refresh button reloads the page in place rather than loading a URL, which the shadow
		// counts.
		click(home, R.id.iv_refresh);
		assertEquals(1, shadowOf(web).getReloadInvocations());

		click(home, R.id.iv_home);
		assertEquals("http://m.cartoonsite.example/", shadowOf(web).getLastLoadedUrl());
		// Records the home load as a history entry so the back key has somewhere to return to.
		shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
		// onKeyDown returns true when back is consumed by going back in the WebView, which moves
		// the shadow to the previous entry.
		assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(URL, web.getUrl());
		// Without history a first back only warns, a second one within 2 s leaves.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		assertFalse(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// The second back is sent as a full down and up pair through dispatchKeyEvent, within the
		// 2 s the first one opened.
		home.dispatchKeyEvent(back);
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());

		click(home, R.id.iv_set);
		Intent settings = shadowOf(home).getNextStartedActivity();
		assertEquals(SetActivity.class.getName(), settings.getComponent().getClassName());
		// The settings screen is built from the very intent the button started, so its extras are
		// the ones HomeActivity put in.
		SetActivity set = Robolectric.buildActivity(SetActivity.class, settings).setup().get();
		TestHost.settle();
		assertTrue(TestHost.shownTexts(set.getWindow().getDecorView()).contains("夜间免打扰（22:00-8:00）"));
	}

	@Test
	public void lostNetworkShowsTheHintAndARegainedOneChecksForUpdateOnce() {
		// The server reports a newer version, so a regained network has an update to find.
		BackendServer.setUpdate("1.0.1", "0");
		HomeActivity home = start();
		TestHost.settle();
		View hint = home.findViewById(R.id.no_wifi_hint_container);

		// Losing the network shows the hint bar and a no-network toast.
		network(null);
		assertEquals(View.VISIBLE, hint.getVisibility());
		assertEquals("当前没有可用网络", ShadowToast.getTextOfLatestToast());

		// A connected mobile network hides the hint and triggers the update check.
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(View.GONE, hint.getVisibility());
		// On a mobile network the newer version is offered, not downloaded.
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(TestHost.shownTexts(offer.getWindow().getDecorView()).contains("版本更新"));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// A second loss and regain adds no dialog, so the check runs only once per screen.
		network(null);
		network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(View.GONE, hint.getVisibility());
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void launcherRelaunchLeavesTheLiveScreenItsWebView() {
		HomeActivity home = start();
		// A relaunch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT is created beside the live screen;
		// afterwards the static webView must still be the live screen's own view.
		Intent relaunch = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		Robolectric.buildActivity(HomeActivity.class, relaunch).create();
		assertSame(home.findViewById(R.id.webview), HomeActivity.webView);
	}

	@Test
	public void playMaskOpensTheIframeSourceInTheWebPageScreen() {
		HomeActivity home = start();
		// The object the page script sees as local_obj is taken from the shadow and called
		// directly, as the page would call it.
		HomeActivity.InJavaScriptLocalObj js = (HomeActivity.InJavaScriptLocalObj)
				shadowOf(HomeActivity.webView).getJavascriptInterface("local_obj");

		js.getIframe("<html><body><p>no player</p><body></html>");
		// Idles the main looper so anything getIframe posted has run before the check; markup
		// without an iframe starts nothing.
		ShadowLooper.idleMainLooper();
		assertNull(shadowOf(home).getNextStartedActivity());

		js.getIframe("<html><body><iframe src=\"http://video.example/play/10101.html\"></iframe><body></html>");
		ShadowLooper.idleMainLooper();
		Intent play = shadowOf(home).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), play.getComponent().getClassName());
		WebActivity web = Robolectric.buildActivity(WebActivity.class, play).setup().get();
		TestHost.settle();
		// WebActivity puts its WebView as the first child of web_container, and that view loads
		// the iframe's src.
		WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web_container)).getChildAt(0);
		assertEquals("http://video.example/play/10101.html", shadowOf(page).getLastLoadedUrl());
	}
}
