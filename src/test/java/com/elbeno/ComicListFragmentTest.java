/*
 * Opens the category detail screen for category "1", picks its ComicListFragment from the support
 * fragments and checks a known title is listed. It then hands a ComicListLoadListener a hand-built
 * successful response whose data array is empty, and checks the title is gone. This shows that an
 * empty page clears the list rather than leaving earlier rows in place.
 */
package com.elbeno;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import backend.BackendServer;

import com.elvolor.TestHost;
import com.lanviria.CategoryDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ComicListFragmentTest {

	/** A refresh answered with no comics empties the list that showed the earlier ones. */
	@Test
	public void anEmptyRefreshEmptiesTheShownList() throws Exception {
		BackendServer.start();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryDetailActivity.class)
				.putExtra("category_id", "1").putExtra("category_title", "冒险");
		FragmentActivity activity = Robolectric.buildActivity(CategoryDetailActivity.class, intent).setup().get();
		TestHost.settle();
		// The cast relies on the filter. findFirst().get() throws if no ComicListFragment is
		// attached, which fails the test before any assertion runs.
		ComicListFragment list = (ComicListFragment) activity.getSupportFragmentManager().getFragments().stream()
				.filter(f -> f instanceof ComicListFragment).findFirst().get();
		assertTrue(TestHost.shownTexts(list.listView).contains("小熊探险队"));
		// The listener is called directly with code "200" and an empty data array, so only its
		// handling of an empty successful page is exercised, not a server round trip.
		new ComicListLoadListener(list).onResponse(new JSONObject("{\"code\":\"200\",\"result\":{\"data\":[],\"pagesize\":\"4\"}}"));
		TestHost.settle();
		assertFalse(TestHost.shownTexts(list.listView).contains("小熊探险队"));
	}
}
