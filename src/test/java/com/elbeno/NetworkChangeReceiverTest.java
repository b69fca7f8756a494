/*
 * setUp builds MainActivity before each test. broadcast() then sends a connectivity intent
 * carrying a ShadowNetworkInfo of a chosen type, name and state, and settles. A disconnect shows a
 * clickable hint that opens the system settings. A mobile connect shows a toast, removes the hint
 * and fills the search box hint from the server. The second test toggles BackendServer failure to
 * show the tip is fetched again on each connect until one request answers, and not after.
 */
package com.elbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import backend.BackendServer;

import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/** Network change: the broadcast the app registers for shows the hints, the toast and the search tip. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {

	private static final String HINT = "网络未连接，点击设置网络";

	private MainActivity main;

	@Before
	public void setUp() {
		BackendServer.start();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestHost.settle();
	}

	private void broadcast(int type, String typeName, NetworkInfo.State state) {
		// The arguments are: no detailed state, the given type, subtype 0, available, and the
		// given state.
		NetworkInfo info = ShadowNetworkInfo.newInstance(null, type, 0, true, state);
		// newInstance takes no type name, so mTypeName is written by reflection for any code that
		// reads getTypeName().
		ReflectionHelpers.setField(info, "mTypeName", typeName);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
		TestHost.settle();
	}

	@Test
	public void lostNetworkShowsTheWifiHintUntilMobileDataReconnects() {
		broadcast(ConnectivityManager.TYPE_WIFI, "WIFI", NetworkInfo.State.DISCONNECTED);
		assertTrue(TestHost.shownTexts(main.getWindow().getDecorView()).contains(HINT));
		ArrayList<View> hints = new ArrayList<>();
		main.getWindow().getDecorView().findViewsWithText(hints, HINT, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first view whose text matches the hint. The activity it starts must carry the
		// system settings action.
		hints.get(0).performClick();
		assertEquals("android.settings.SETTINGS", shadowOf(main).getNextStartedActivity().getAction());

		broadcast(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED);
		assertEquals("当前为移动网络，请注意数据流量的的使用!", ShadowToast.getTextOfLatestToast());
		assertFalse(TestHost.shownTexts(main.getWindow().getDecorView()).contains(HINT));
		EditText search = (EditText) main.findViewById(R.id.search_edit);
		assertEquals("小熊探险队", search.getHint().toString());
	}

	@Test
	public void searchTipIsAskedOnEachConnectUntilOneAnswers() {
		EditText search = (EditText) main.findViewById(R.id.search_edit);
		BackendServer.setFailing(true);
		broadcast(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED);
		// With the server failing, the connect leaves the hint empty.
		assertEquals("", search.getHint().toString());

		BackendServer.setFailing(false);
		broadcast(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED);
		assertEquals("小熊探险队", search.getHint().toString());

		// The hint is cleared by hand after one successful answer. Because the next connect leaves
		// it empty, no new tip was fetched.
		search.setHint("");
		broadcast(ConnectivityManager.TYPE_MOBILE, "MOBILE", NetworkInfo.State.CONNECTED);
		assertEquals("", search.getHint().toString());
	}
}
