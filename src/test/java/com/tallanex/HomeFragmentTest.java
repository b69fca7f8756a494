/*
 * Launches the main activity with both stored recommend pages cleared and checks the home list
 * built from the backend's answer, including where each kind of tap leads. Other tests check the
 * error view and retry while BackendServer answers 500. They also check that a later launch shows
 * the page kept from a successful load even while the server fails, and that a stored page edited
 * to put two banner rows side by side still shows exactly two. assertBadge and assertStarted are
 * package-visible and are used by the chase and subject tests too.
 */
package com.tallanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.cyveza.CusViewPager;
import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.elbeno.MainActivityTest;
import com.elbeno.WebActivity;
import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;
import com.lanviria.CategoryDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Home / recommend: banners, rows of three with badges, banner rows, footer words, cache, retry. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to lay out the whole list
public class HomeFragmentTest {

	@Before
	public void startServer() {
		// start sets failing back to false, so a test that ends with setFailing(true) does not
		// carry it into the next one.
		BackendServer.start();
	}

	@Test
	public void showsTheServersPageAndOpensEachTargetType() throws InterruptedException {
		MainActivity activity = startUncached();
		ListView list = activity.findViewById(R.id.refresh_comic_list);
		List<View> gridRows = new ArrayList<>();
		List<View> bannerRows = new ArrayList<>();
		// Sorts the laid-out children by layout: a child holding grid_cell_left_title is a grid
		// row, one holding banner_cell_layout is a banner row, and anything else is ignored.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			if (row.findViewById(R.id.grid_cell_left_title) != null) {
				gridRows.add(row);
			} else if (row.findViewById(R.id.banner_cell_layout) != null) {
				bannerRows.add(row.findViewById(R.id.banner_cell_layout));
			}
		}
		// Seven grid titles fill rows of three as 3, 3 and 1; the last row's list holds one title
		// because titles skips cells that are not shown.
		assertEquals(List.of(List.of("小熊探险队", "机甲少年", "小猪乐乐"), List.of("星河守卫", "功夫小子", "森林小精灵"),
				List.of("小兔学数学")), titles(gridRows));
		assertEquals(2, bannerRows.size());
		assertBadge(gridRows.get(0), R.id.grid_cell_left_cover, R.drawable.main_hot); // ishot only
		assertBadge(gridRows.get(0), R.id.grid_cell_right_cover, R.drawable.main_new); // isnew only
		assertBadge(gridRows.get(1), R.id.grid_cell_right_cover, 0); // neither
		assertEquals(List.of("机甲少年", "萌宠乐园", "益智动画"), List.of(text(activity, R.id.tv_word_1),
				text(activity, R.id.tv_word_2), text(activity, R.id.tv_word_3)));

		// carousel: four dots for four banners, the caption follows the page, it turns by itself
		CusViewPager banner = activity.findViewById(R.id.cvp_banner);
		TextView caption = banner.getCusTextView();
		// The caption's parent holds the indicator row as its second child, so that row's child
		// count is the number of banners.
		assertEquals(4, ((ViewGroup) ((ViewGroup) caption.getParent()).getChildAt(1)).getChildCount());
		shadowOf(Looper.getMainLooper()).idle();
		String before = caption.getText().toString();
		// Polls every 100 ms for at most 35 rounds, about 3.5 s, idling the main looper each round
		// so a delayed page turn can run, and stops as soon as the caption differs.
		for (int i = 0; i < 35 && before.equals(caption.getText().toString()); i++) { // 3 s a turn
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNotEquals(before, caption.getText().toString());

		View pages = banner.getChildAt(0);
		// A down before the page change and an up at the same point after it form a tap on the
		// fourth banner, whose caption is checked in between.
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.setCurrentPage(4); // the fourth banner, type 4
		assertEquals("活动页面", caption.getText().toString());
		pages.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
		// Each assertStarted takes the next intent the activity started, so every check below sees
		// only the intent of the click just before it.
		assertStarted(activity, WebActivity.class, "web_url", "http://m.comics.example/");

		activity.findViewById(R.id.tv_word_1).performClick();
		assertStarted(activity, DetailActivity.class, "cartoon_id", "105");
		activity.findViewById(R.id.tv_word_2).performClick();
		assertStarted(activity, CardDetailActivity.class, "card_id", "204", "card_title", "萌宠乐园");
		activity.findViewById(R.id.tv_word_3).performClick();
		assertStarted(activity, CategoryDetailActivity.class, "category_id", "4", "category_title", "益智动画");
		bannerRows.get(0).performClick();
		assertStarted(activity, CardDetailActivity.class, "card_id", "201", "card_title", "暑假必看");
		bannerRows.get(1).performClick();
		assertStarted(activity, WebActivity.class, "web_url", "http://m.cartoonsite.example/");
		gridRows.get(0).findViewById(R.id.grid_cell_middle_layout).performClick();
		assertStarted(activity, DetailActivity.class, "cartoon_id", "105");
	}

	@Test
	public void failureShowsRetryAndTheNextStartShowsTheCacheFirst() {
		// Failing is set before launch, so the first load of the home page gets HTTP 500 and shows
		// the error view.
		BackendServer.setFailing(true);
		View home = home(startUncached());
		assertTrue(TestHost.shownTexts(home).contains("网络不给力，请检查网络"));

		AppConfig.networkType = 0; // no network: retry only tells so
		home.findViewById(R.id.retry).performClick();
		TestHost.settle();
		assertEquals("亲，您的网络有问题！", ShadowToast.getTextOfLatestToast());

		AppConfig.networkType = 1;
		BackendServer.setFailing(false);
		// With network type 1 and the server answering, the same retry view now loads the page and
		// the error text goes away.
		home.findViewById(R.id.retry).performClick();
		TestHost.settle();
		List<String> texts = TestHost.shownTexts(home);
		assertFalse(texts.contains("网络不给力，请检查网络"));
		assertTrue(texts.containsAll(List.of("小熊探险队", "星河守卫", "萌宠乐园")));

		// The server fails again, so the titles on this new launch can only come from the page
		// kept by the retry's load; the list is passed as the assertion message to show what was
		// there.
		BackendServer.setFailing(true);
		texts = TestHost.shownTexts(home(MainActivityTest.launch()));
		assertTrue(texts.toString(), texts.containsAll(List.of("小熊探险队", "星河守卫", "萌宠乐园")));
	}

	@Test
	public void cachedPageWithTwoBannerRowsInARowShowsJustThose() throws Exception {
		startUncached(); // caches the server's page
		AppPreferences prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
		// Reads the stored page back as JSON, swaps entries 4 and 7 of result.data and stores it
		// again; with the server failing, the next launch can show only this edited page.
		org.json.JSONObject page = new org.json.JSONObject(prefs.getRecommend());
		org.json.JSONArray items = page.getJSONObject("result").getJSONArray("data");
		Object web = items.get(7); // the web row right after the card row
		items.put(7, items.get(4));
		items.put(4, web);
		prefs.setRecommend(page.toString());
		BackendServer.setFailing(true);
		ListView list = home(MainActivityTest.launch()).findViewById(R.id.refresh_comic_list);
		int bannerRows = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			bannerRows += list.getChildAt(i).findViewById(R.id.banner_cell_layout) != null ? 1 : 0;
		}
		assertEquals(2, bannerRows);
	}

	private static MainActivity startUncached() {
		// Both stored recommend values are emptied, so the launch has nothing cached and shows the
		// server's answer.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setRecommend("");
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setRecommendBw("");
		return MainActivityTest.launch();
	}

	private static View home(MainActivity activity) {
		// The activity's first fragment is taken as the index page, and its child fragments are
		// searched for the HomeFragment; if none matches, the test fails with an AssertionError.
		Fragment index = activity.getSupportFragmentManager().getFragments().get(0);
		for (Fragment f : index.getChildFragmentManager().getFragments()) {
			if (f instanceof HomeFragment) {
				return f.getView();
			}
		}
		throw new AssertionError("no home page");
	}

	private static List<List<String>> titles(List<View> rows) {
		List<List<String>> titles = new ArrayList<>();
		for (View row : rows) {
			List<String> shown = new ArrayList<>();
			for (int id : new int[] { R.id.grid_cell_left_title, R.id.grid_cell_middle_title,
					R.id.grid_cell_right_title }) {
				TextView title = row.findViewById(id);
				if (title.isShown()) {
					shown.add(title.getText().toString());
				}
			}
			titles.add(shown);
		}
		return titles;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The badge lies over the cover; drawable 0 means none is shown. */
	static void assertBadge(View row, int coverId, int drawable) {
		// The badge is the second child of the cover's parent; it must be visible exactly when a
		// drawable is expected.
		View badge = ((ViewGroup) row.findViewById(coverId).getParent()).getChildAt(1);
		assertEquals(drawable != 0, badge.getVisibility() == View.VISIBLE);
		if (drawable != 0) {
			// Two drawables loaded from one resource are separate objects, so they are compared
			// through their constant states.
			assertEquals(RuntimeEnvironment.getApplication().getDrawable(drawable).getConstantState(),
					badge.getBackground().getConstantState());
		}
	}

	/** The activity last started is of that class with those string extras (name, value, ...). */
	static void assertStarted(Activity from, Class<?> type, String... extras) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), started.getComponent().getClassName());
		// extras is read as name and value pairs; an odd count would read past the end of the
		// array.
		for (int i = 0; i < extras.length; i += 2) {
			assertEquals(extras[i + 1], started.getStringExtra(extras[i]));
		}
	}
}
