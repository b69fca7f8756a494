/*
 * setUp starts the server, then the test opens FeedBackActivity. It checks that the WebView loads
 * the feedback page with a user agent ending in the app tag, and that the title comes from the
 * server once the stored title is blanked. A refresh reloads the page exactly once. The home
 * button finishes with RESULT_OK, while the settings button on a freshly built screen finishes
 * with RESULT_CANCELED.
 */
package com.elvolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import backend.BackendServer;

import com.elvolor.common.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	@Before
	public void setUp() {
		BackendServer.start();
	}

	@Test
	public void loadsTheFeedbackPageWithTheServerTitleAndHomeReturnsOk() {
		// The stored title is blanked first, so the expected title must come from the server.
		SPUtils.putString("title", "");
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		TestHost.settle();
		WebView web = feedback.findViewById(R.id.webview);
		assertEquals("http://m.toonsite.example/feedback/", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getUserAgentString().endsWith("@ToonApp_1.0"));
		assertEquals("动画乐园", ((TextView) feedback.findViewById(R.id.tv_title)).getText().toString());

		feedback.findViewById(R.id.iv_refresh).performClick();
		// Idling runs the refresh and lets the next click be accepted.
		ShadowLooper.idleMainLooper();
		assertEquals(1, shadowOf(web).getReloadInvocations());
		feedback.findViewById(R.id.iv_home).performClick();
		// ButterKnife takes clicks again only once its posted re-enable has run.
		ShadowLooper.idleMainLooper();
		assertTrue(feedback.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(feedback).getResultCode());

		// The settings button leaves without a result.
		feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		feedback.findViewById(R.id.iv_set).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(feedback.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(feedback).getResultCode());
	}
}
