/*
 * Opens WebActivity with a web_url extra and checks several things: the WebView, the first child
 * of web_container, loads that URL and sits below the back button. The spinner shows between page
 * start and finish, a link loads in the same view, and back finishes the activity.
 */
package com.elbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import backend.BackendServer;
import com.elvolor.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

	@Test
	public void thePageLoadsUnderTheTitleBarAndBackFinishes() {
		BackendServer.start();
		String url = "http://m.toonsite.example/";
		WebActivity web = Robolectric.buildActivity(WebActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", url)).setup().get();
		TestHost.settle();
		ViewGroup container = web.findViewById(R.id.web_container);
		// The WebView is read by position, as the container's first child.
		WebView page = (WebView) container.getChildAt(0);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
		View back = web.findViewById(R.id.back_button);
		int[] bar = new int[2];
		int[] below = new int[2];
		back.getLocationInWindow(bar);
		container.getLocationInWindow(below);
		// The page fills its container (Robolectric's WebView measures itself 0 high).
		assertTrue(back.isShown() && page.isShown() && container.getHeight() > 0);
		// Index 1 holds the y coordinate. The container's top must be at or below the back
		// button's bottom edge, so the title bar never covers the page.
		assertTrue(below[1] >= bar[1] + back.getHeight());

		// The engine reports the page start and end: the spinner over the page shows meanwhile.
		WebViewClient client = shadowOf(page).getWebViewClient();
		ViewGroup content = (ViewGroup) container.getParent();
		// The spinner is taken as the last child of the container's parent, which places it above
		// the page. This breaks if that layout order changes.
		View spinner = content.getChildAt(content.getChildCount() - 1);
		client.onPageStarted(page, url, null);
		assertTrue(spinner.isShown());
		client.onPageFinished(page, url);
		// The check is for GONE, not just not shown, so the finished spinner also takes no space.
		assertEquals(View.GONE, spinner.getVisibility());
		// A link opens in the same view.
		assertTrue(client.shouldOverrideUrlLoading(page, url + "more"));
		assertEquals(url + "more", shadowOf(page).getLastLoadedUrl());

		back.performClick();
		assertTrue(web.isFinishing());
	}
}
