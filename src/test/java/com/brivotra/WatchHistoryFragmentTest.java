/*
 * Robolectric test of the watch history on MainActivity's third tab. Two records are saved
 * directly. The test then checks their newest-first order and episode labels, that a tap opens
 * DetailActivity for the newest, and that clearing empties the table and shows an empty view whose
 * button returns to the first tab.
 */
package com.brivotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import backend.BackendServer;

import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.elvolor.TestHost;
import com.jaltarel.Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchHistoryFragmentTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		BackendServer.start();
	}

	private void watch(String id, String title, String episode, long time) {
		Watch w = new Watch();
		w.setCartoon_id(id);
		w.setTitle(title);
		w.setIndex_title(episode);
		w.setTimestamp_watch(time);
		Watch.insert(app, w);
	}

	/** Watched cartoons newest first with their episode; a tap opens the detail; clear empties it. */
	@Test
	public void historyOpensTheDetailAndClears() {
		watch("102", "星河守卫", "第3话", 1);
		// Timestamp 2 makes 105 the newest entry.
		watch("105", "机甲少年", "第12话", 2);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tabButton3).performClick();
		TestHost.settle();
		View history = main.findViewById(R.id.list_collect);
		List<String> texts = TestHost.shownTexts(history);
		// Other texts on the tab come first, so the check starts at the newest title's index.
		int newest = texts.indexOf("机甲少年");
		// Episodes saved as 第12话 and 第3话 are expected to show as 第12集 and 第3集.
		assertEquals(Arrays.asList("机甲少年", "第12集", "星河守卫", "第3集"), texts.subList(newest, newest + 4));
		// findViewById returns the first matching row, the newest, so the detail opens for 105.
		history.findViewById(R.id.mine_watcher_rl).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("105", detail.getStringExtra("cartoon_id"));

		main.findViewById(R.id.emme_clear).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(0, Watch.query(app, "").size());
		assertTrue(main.findViewById(R.id.collect_empty_view2).isShown());
		main.findViewById(R.id.collect_empty_view2).findViewById(R.id.collection_add_favorite_btn).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.tabButton1)).isChecked());
	}
}
