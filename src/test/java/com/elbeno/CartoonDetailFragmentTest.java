/*
 * Robolectric tests of the cartoon detail screen on a 360 by 640 dp configuration against
 * BackendServer. Each test opens one id through open() as a DetailActivity. They cover the shown
 * info and paged episode grid, a removed cartoon's notice, collecting and watch records, and the
 * wifi-only prompt. They also cover the retry view after a failed load and listeners fed replies
 * directly with missing or empty parts.
 */
package com.elbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import backend.BackendServer;

import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;
import com.evbevo.UrlBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jaltarel.Collect;
import com.jaltarel.Watch;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CartoonDetailFragmentTest {

	@Before
	public void setUp() {
		BackendServer.start();
		// Every test starts from networkType 1. The wifi-only test switches to 2, where, with the
		// only-wifi preference set, a tap asks before playing.
		AppConfig.networkType = 1;
	}

	@Test
	public void showsCartoonAndEpisodesAndPlaysTappedEpisode() {
		Activity activity = open("101");
		List<String> texts = TestHost.shownTexts(activity.getWindow().getDecorView());
		assertTrue(texts.toString(), texts.containsAll(List.of("小熊探险队", "林小溪", "冒险 搞笑", "连载中",
				"更新至第14话（暂未观看）")));
		assertTrue(texts.contains("本视频由爱奇艺提供，包括播放视频域名和视频资源爱奇艺信息网络传播视听节目许可证0110544号"));
		WebView intro = activity.findViewById(R.id.cartoon_summary_content);
		assertTrue(shadowOf(intro).getLastLoadData().data.contains("三只小熊结伴走出森林"));
		PullToRefreshGridView pull = activity.findViewById(R.id.chapter_grid);
		GridView grid = pull.getRefreshableView();
		// The first page holds 12 of the 14 episodes.
		assertEquals(12, grid.getAdapter().getCount());
		// Updated within three days and not finished: the newest episode wears the badge.
		assertTrue(badge(grid, 0).isShown());
		assertFalse(badge(grid, 1).isShown());
		// Dragging up loads the next page, adding the last two episodes; dragging down reloads and
		// returns to the first page alone.
		drag(pull, -300);
		assertEquals(14, grid.getAdapter().getCount());
		drag(pull, 300);
		assertEquals(12, grid.getAdapter().getCount());

		// Positions run newest first, so position 1 is episode 13, video 10113.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("10113", started.getStringExtra("video_id"));
		assertEquals("小熊探险队", started.getStringExtra("video_title"));

		activity.findViewById(R.id.detail_tab_reviews).performClick();
		// Advances the main looper by one second, so work posted with a delay up to that long has
		// run before the WebView is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		WebView comments = activity.findViewById(R.id.web_view);
		assertEquals(UrlBuilder.commentPageUrl("101"), shadowOf(comments).getLastLoadedUrl());
		assertFalse(activity.findViewById(R.id.bottom_bar).isShown());

		// The watch record is saved: the detail opened again marks the episode.
		activity = open("101");
		texts = TestHost.shownTexts(activity.getWindow().getDecorView());
		// Reopening reads the record left by the tap above, so the status names episode 13.
		assertTrue(texts.toString(), texts.contains("更新至第14话（上次观看至第13集）"));
		grid = ((PullToRefreshGridView) activity.findViewById(R.id.chapter_grid)).getRefreshableView();
		TextView cell = grid.getChildAt(1).findViewById(R.id.cell_title);
		// The watched episode's title cell gets the 0xFFFF9A2E background.
		assertEquals(0xFFFF9A2E, ((ColorDrawable) cell.getBackground()).getColor());
	}

	@Test
	public void removedCartoonShowsCopyrightNoticeInsteadOfEpisodes() {
		Activity activity = open("107");
		assertTrue(TestHost.shownTexts(activity.getWindow().getDecorView()).contains("已下架"));
		WebView notice = activity.findViewById(R.id.no_copyright_content);
		assertTrue(notice.isShown());
		assertTrue(shadowOf(notice).getLastLoadData().data.contains("现已删除清理《海底奇遇记》"));
		assertFalse(activity.findViewById(R.id.chapter_grid).isShown());
	}

	@Test
	public void collectAndEpisodeTapsKeepTheRecords() throws Exception {
		Activity activity = open("101");
		CheckBox collect = activity.findViewById(R.id.collect_cartoon_button);
		// The flag is reset before each action, so each assertion sees only that action's change.
		AppConfig.collectsChanged = false;
		collect.performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppConfig.collectsChanged);

		// A second episode moves the mark and updates the watch and collect records.
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.chapter_grid)).getRefreshableView();
		// Episode 14 is tapped, then episode 12. The earlier cell's text color returns to
		// 0xFF333333, one watch record remains for 101 pointing at 10112, and the collect's
		// latestview follows.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		AppConfig.collectsChanged = false;
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(0xFF333333, ((TextView) grid.getChildAt(0).findViewById(R.id.cell_title)).getCurrentTextColor());
		List<Watch> watches = Watch.query(activity, "101");
		assertEquals(1, watches.size());
		assertEquals("10112", watches.get(0).getIndex_id());
		assertEquals("第12话", Collect.query(activity, "101").get(0).getLatestview());
		assertTrue(AppConfig.collectsChanged);
		assertTrue(TestHost.shownTexts(activity.getWindow().getDecorView()).contains("更新至第14话（上次观看至第12集）"));

		AppConfig.collectsChanged = false;
		// Real time passes before the uncollect tap, and the test expects that tap to remove the
		// collect.
		Thread.sleep(800);
		collect.performClick();
		assertEquals("取消收藏", ShadowToast.getTextOfLatestToast());
		assertTrue(Collect.query(activity, "101").isEmpty());
		assertTrue(AppConfig.collectsChanged);
	}

	@Test
	public void mobileDataWithWifiOnlyAsksBeforePlaying() throws Exception {
		AppConfig.networkType = 2;
		Activity activity = open("103");
		// The preference is set after opening; the taps below still consult it.
		AppPreferences.getInstance(activity).setOnlyWifiWatch(true);
		GridView grid = ((PullToRefreshGridView) activity.findViewById(R.id.chapter_grid)).getRefreshableView();

		// A cancelled prompt starts nothing, while a confirmed one starts VideoActivity.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_cancel).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(VideoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void failedInfoShowsErrorViewAndRetryLoads() {
		BackendServer.setFailing(true);
		Activity activity = open("101");
		View retry = activity.findViewById(R.id.retry);
		assertTrue(retry.isShown());
		BackendServer.setFailing(false);
		retry.performClick();
		TestHost.settle();
		assertFalse(retry.isShown());
		assertTrue(TestHost.shownTexts(activity.getWindow().getDecorView()).contains("小熊探险队"));
	}

	/** An info reply without a source still fills the page; an empty first page of episodes leaves an empty grid. */
	@Test
	public void infoWithoutSourceAndAnEmptyEpisodePageKeepThePage() throws Exception {
		Activity activity = open("101");
		CartoonDetailFragment detail = (CartoonDetailFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0);
		// Calls the info listener directly with source null, which must still load the
		// introduction.
		new CartoonDetailLoadListener(detail).onResponse(new JSONObject("{\"code\":\"200\",\"result\":{\"title\":\"小熊探险队\","
				+ "\"isdown\":\"0\",\"status\":\"连载中\",\"source\":null,\"instruction\":\"无来源的简介\"}}"));
		WebView intro = activity.findViewById(R.id.cartoon_summary_content);
		assertTrue(shadowOf(intro).getLastLoadData().data.contains("无来源的简介"));
		TestHost.settle();
		// The update time is the current time in seconds and data is empty, which must leave the
		// adapter at 0 without error.
		new PlayNumsResponseListener(detail).onResponse(new JSONObject("{\"code\":\"200\",\"result\":{\"update\":\""
				+ System.currentTimeMillis() / 1000 + "\",\"pagesize\":\"12\",\"data\":[]}}"));
		assertEquals(0, ((PullToRefreshGridView) activity.findViewById(R.id.chapter_grid)).getRefreshableView().getAdapter().getCount());
	}

	/**
	 * Builds DetailActivity with the cartoon_id extra, runs it up to resumed and settles pending
	 * work before returning it.
	 */
	private static Activity open(String id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
				.putExtra("cartoon_id", id);
		Activity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		TestHost.settle();
		return activity;
	}

	private static View badge(GridView grid, int position) {
		// The badge is the second child of the title's parent.
		return ((ViewGroup) grid.getChildAt(position).findViewById(R.id.cell_title).getParent()).getChildAt(1);
	}

	/** Drags a finger down (dy > 0, pull-down reload) or up (load more) over the view. */
	private static void drag(View view, int dy) {
		// Example for dy -300: ACTION_DOWN at the centre, then ten moves 10 ms apart, each 30 px
		// further up, then ACTION_UP at y - 300 at 110 ms, followed by settle.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
		TestHost.settle();
	}
}
