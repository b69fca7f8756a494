/*
 * Builds AboutActivity on its own, with no backend started, and checks the version text in its
 * window and the intent that its link starts.
 */
package com.valtevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elbeno.WebActivity;
import com.elvolor.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

	/** The about screen shows the app version; its link opens the site in WebActivity. */
	@Test
	public void showsTheVersionAndOpensTheSite() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		assertTrue(TestHost.shownTexts(about.getWindow().getDecorView()).contains("版本：1.0"));
		about.findViewById(R.id.about_link).performClick();
		// The shadow hands back the intent the click started, so the target class and the web_url
		// extra are checked without running WebActivity.
		Intent web = shadowOf(about).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.animation-portal.example/mobile/donghua/", web.getStringExtra("web_url"));
	}
}
