/*
 * Opens the main activity's chase tab after storing an empty chase value, then checks the week
 * list built from the backend. It expects seven day rows in order, each with its one-character
 * badge, only the first day's name in the highlight colour, and Monday's grid of titles and
 * episode lines. A second test lets the server fail first, finds the page that holds the retry
 * view, and checks that a retry after recovery fills all seven days.
 */
package com.tallanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.elbeno.MainActivityTest;
import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Home / chase: the week schedule loads on the first visit of its tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h3000dp") // tall enough to lay out all seven days
public class CartoonTraceFragmentTest {

	@Before
	public void startServer() {
		BackendServer.start();
	}

	@Test
	public void showsSevenDaysFirstAsTodayAndOpensTheDetail() {
		MainActivity activity = openChase();
		ListView week = activity.findViewById(R.id.week_list);
		List<View> days = days(week);
		assertEquals(7, days.size());
		String[] names = { "星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日" };
		for (int i = 0; i < 7; i++) {
			TextView name = days.get(i).findViewById(R.id.index_week_schedule_item_weekday);
			assertEquals(names[i], name.getText().toString());
			assertEquals("月火水木金土日".substring(i, i + 1),
					((TextView) days.get(i).findViewById(R.id.index_week_schedule_item_badge)).getText());
			// Only row 0 expects #f77070; for example i = 3 expects #686868.
			assertEquals(Color.parseColor(i == 0 ? "#f77070" : "#686868"), name.getCurrentTextColor());
		}
		List<String> monday = TestHost.shownTexts(days.get(0).findViewById(R.id.index_week_item_comic_grid));
		assertEquals(List.of("小熊探险队", "更新至第14话", "小猪乐乐", "更新至第5话"), monday);

		GridView tuesday = days.get(1).findViewById(R.id.index_week_item_comic_grid);
		tuesday.getChildAt(0).findViewById(R.id.weekitemLayout).performClick();
		HomeFragmentTest.assertStarted(activity, DetailActivity.class, "cartoon_id", "105");
	}

	@Test
	public void failedLoadShowsRetryWhichLoadsAgain() {
		BackendServer.setFailing(true);
		MainActivity activity = openChase();
		// Starts at the list's parent and climbs until an ancestor contains the retry view,
		// because the error text is checked on that whole page.
		View page = (View) activity.findViewById(R.id.week_list).getParent();
		while (page.findViewById(R.id.retry) == null) {
			page = (View) page.getParent();
		}
		assertTrue(TestHost.shownTexts(page).contains("网络不给力，请检查网络"));

		// A network type of 1 is set before retrying; HomeFragmentTest shows that a retry with 0
		// only toasts a network message.
		AppConfig.networkType = 1;
		BackendServer.setFailing(false);
		page.findViewById(R.id.retry).performClick();
		TestHost.settle();
		assertEquals(7, days(activity.findViewById(R.id.week_list)).size());
		assertTrue(TestHost.shownTexts(page).contains("星期日"));
	}

	private static MainActivity openChase() {
		// Stores an empty chase value before launch, so the schedule shown is the one fetched from
		// the server.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setChase("");
		MainActivity activity = MainActivityTest.launch();
		activity.findViewById(R.id.rbtn_tab_index_follow).performClick();
		TestHost.settle();
		return activity;
	}

	private static List<View> days(ListView week) {
		List<View> days = new ArrayList<>();
		for (int i = 0; i < week.getChildCount(); i++) {
			// A ListView has children only for the rows it has laid out, so this sees visible rows
			// rather than the adapter's items; children without a weekday view are left out.
			if (week.getChildAt(i).findViewById(R.id.index_week_schedule_item_weekday) != null) {
				days.add(week.getChildAt(i));
			}
		}
		return days;
	}
}
