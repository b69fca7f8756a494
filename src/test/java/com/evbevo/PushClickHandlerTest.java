/*
 * Feeds push messages with one extra key straight into the click handler registered on PushAgent,
 * as a notification tap would, and reads the activities started on the application. Values take
 * the form id@title. When no running task has MainActivity at its base, the handler starts
 * MainActivity, and MainActivity opens the named page after setup. Once such a task is set on the
 * ActivityManager shadow, the target screen starts at once.
 */
package com.evbevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import backend.BackendServer;

import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.elvolor.TestHost;
import com.lanviria.CategoryDetailActivity;
import com.tallanex.CardDetailActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Push click: the page a notification names opens, at once or through the home page. */
@RunWith(RobolectricTestRunner.class)
public class PushClickHandlerTest {

	private Application app;

	@Before
	public void setUp() {
		BackendServer.start();
		app = RuntimeEnvironment.getApplication();
	}

	/**
	 * Builds a message with a single extra and passes it to dealWithCustomAction, the path a
	 * notification tap takes.
	 */
	private void click(String key, String value) {
		UMessage msg = new UMessage();
		msg.extra.put(key, value);
		PushAgent.getInstance(app).getNotificationClickHandler().dealWithCustomAction(app, msg);
	}

	@Test
	public void clickWithoutTheAppStartsItAndTheHomePageOpensThePage() {
		// No tasks are set, so the app counts as not running and only MainActivity is started.
		click("open_card_detail", "203@暑期推荐");
		Intent launch = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		TestHost.settle();
		Intent card = shadowOf(main).getNextStartedActivity();
		assertEquals(CardDetailActivity.class.getName(), card.getComponent().getClassName());
		// The value is split at @ into the card's id and title.
		assertEquals("203", card.getStringExtra("card_id"));
		assertEquals("暑期推荐", card.getStringExtra("card_title"));

		// A category value without an @ title: MainActivity opens nothing.
		click("open_category_detail", "3");
		main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity())
				.setup().get();
		TestHost.settle();
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void clickWhileTheAppRunsOpensThePageAtOnce() {
		// A task with MainActivity at its base marks the app as running.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(app, MainActivity.class);
		shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));

		click("open_category_detail", "3@搞笑");
		Intent category = shadowOf(app).getNextStartedActivity();
		assertEquals(CategoryDetailActivity.class.getName(), category.getComponent().getClassName());
		assertEquals("3", category.getStringExtra("category_id"));
		assertEquals("搞笑", category.getStringExtra("category_title"));

		// A play value is a bare cartoon id with no title.
		click("open_play_detail", "105");
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("105", play.getStringExtra("cartoon_id"));

		// A value with two @ signs opens nothing.
		click("open_card_detail", "203@A@B");
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
