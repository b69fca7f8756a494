/*
 * Opens MainActivity's second tab, where CategoryListFragment loads the categories from
 * BackendServer, and checks the list built from them. The ListView's adapter is wrapped in a
 * HeaderViewListAdapter, so rows unwraps it to count data rows only. Five categories at three per
 * row give 2 rows. A failed load is served from the cache when one exists, and otherwise shows an
 * error page with a retry button.
 */
package com.lanviria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import backend.BackendServer;

import com.elbeno.MainActivity;
import com.evbevo.AppConfig;
import com.elvolor.TestHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CategoryListFragmentTest {

	@Before
	public void setUp() {
		BackendServer.start();
	}

	private static MainActivity categoryTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// tabButton2 switches to the category tab; settle lets its request come back.
		main.findViewById(R.id.tabButton2).performClick();
		TestHost.settle();
		return main;
	}

	private static int rows(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	/** categorylist three a row, kept for the next start; a tap opens the category's screen. */
	@Test
	public void showsCategoriesThreeARowFromTheServerThenFromTheCache() {
		MainActivity main = categoryTab();
		ListView list = (ListView) main.findViewById(R.id.lv_classes);
		assertEquals(2, rows(list));
		assertTrue(TestHost.shownTexts(list).containsAll(Arrays.asList("冒险", "热血", "搞笑", "益智", "亲子")));
		// Child 1 is the first category row; its left cell holds the first category, id 1.
		list.getChildAt(1).findViewById(R.id.grid_cell_left_layout).performClick();
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(CategoryDetailActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1", started.getStringExtra("category_id"));
		assertEquals("冒险", started.getStringExtra("category_title"));

		// With the server failing, the next start still fills 2 rows from what the first load
		// kept.
		BackendServer.setFailing(true);
		ListView next = (ListView) categoryTab().findViewById(R.id.lv_classes);
		assertEquals(2, rows(next));
		assertTrue(next.isShown());
	}

	/** Without a cache a failed load shows the error page; its retry loads the categories. */
	@Test
	public void retriesAFailedLoad() {
		BackendServer.setFailing(true);
		MainActivity main = categoryTab();
		// Stays null if no CategoryListFragment is attached, and the lookup below then fails.
		View tab = null;
		for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof CategoryListFragment) {
				tab = f.getView();
			}
		}
		assertTrue(tab.findViewById(R.id.retry).isShown());
		BackendServer.setFailing(false);
		// networkType is set to 1 only around the retry and put back to 0 afterwards.
		AppConfig.networkType = 1;
		tab.findViewById(R.id.retry).performClick();
		TestHost.settle();
		AppConfig.networkType = 0;
		assertEquals(2, rows((ListView) tab.findViewById(R.id.lv_classes)));
		assertTrue(tab.findViewById(R.id.lv_classes).isShown());
		assertFalse(tab.findViewById(R.id.retry).isShown());
	}
}
