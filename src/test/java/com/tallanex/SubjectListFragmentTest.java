/*
 * Opens the subject tab of the main activity after clearing the stored card page, and a
 * CardDetailActivity for card 201. It checks their lists: card pairs with hot and new badges,
 * comic titles, the footer that loads the next page and then shows the end text, and the intents a
 * tap starts. The failure tests make BackendServer answer 500 and then retry, once with both
 * screens open and once on a load-more after a stored page with no card list.
 */
package com.tallanex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import backend.BackendServer;

import com.cyveza.PullRefreshListView;
import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.elbeno.MainActivityTest;
import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Home / subject cards and the card's page (CardDetailActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // tall enough to lay out the whole list
public class SubjectListFragmentTest {

	@Before
	public void startServer() {
		BackendServer.start();
	}

	@Test
	public void showsCardPairsWithBadgesLoadsMoreAndOpensTheCard() {
		MainActivity activity = openSubjects();
		PullRefreshListView list = activity.findViewById(R.id.subject_list);
		// rows skips the pull header and collects every shown text, so the footer's text is the
		// last item; the four cards arrive as two rows of two.
		assertEquals(List.of("暑假必看", "经典完结", "机甲热血", "萌宠乐园", "上拉查看更多内容"), rows(list));
		// first keeps the view of the first card row and is used again after loading more.
		View first = list.getChildAt(1); // after the pull header
		HomeFragmentTest.assertBadge(first, R.id.index_card_item_first_card_cover, R.drawable.main_hot);
		HomeFragmentTest.assertBadge(first, R.id.index_card_item_second_card_cover, R.drawable.main_new);
		HomeFragmentTest.assertBadge(list.getChildAt(2), R.id.index_card_item_first_card_cover, 0);

		list.getmFooterView().performClick(); // page 2 has one card: the end
		TestHost.settle();
		// After the second page, the fifth card follows the four and the footer's text is now the
		// end message.
		assertEquals(List.of("暑假必看", "经典完结", "机甲热血", "萌宠乐园", "益智学习", "暂无更多内容"),
				rows(list));

		first.findViewById(R.id.index_card_item_second_card_container).performClick();
		HomeFragmentTest.assertStarted(activity, CardDetailActivity.class, "card_id", "202", "card_title", "经典完结");
	}

	@Test
	public void cardPageListsItsComicsByPageAndOpensTheDetail() {
		Activity card = openCard();
		assertTrue(TestHost.shownTexts(card.getWindow().getDecorView()).contains("暑假必看"));
		PullRefreshListView list = card.findViewById(R.id.card_list);
		// titles reads only rows that hold the item title view, so the header and footer add
		// nothing.
		assertEquals(List.of("小熊探险队", "星河守卫", "小猪乐乐", "森林小精灵"), titles(list));

		list.getmFooterView().performClick();
		TestHost.settle();
		assertEquals(List.of("小熊探险队", "星河守卫", "小猪乐乐", "森林小精灵", "机甲少年"), titles(list));
		assertTrue(rows(list).contains("暂无更多内容"));

		// Child 0 is the pull header, so child 2 is the second comic row.
		list.getChildAt(2).findViewById(R.id.index_latest_update_item_container).performClick();
		HomeFragmentTest.assertStarted(card, DetailActivity.class, "cartoon_id", "102");
	}

	@Test
	public void failedLoadsShowRetryWhichLoadsAgain() {
		// Failing is set before either screen opens, so both first loads get HTTP 500.
		BackendServer.setFailing(true);
		MainActivity activity = openSubjects();
		View subjects = pageOf(activity.findViewById(R.id.subject_list));
		Activity card = openCard();
		View comics = pageOf(card.findViewById(R.id.card_list));
		assertTrue(TestHost.shownTexts(subjects).contains("网络不给力，请检查网络"));
		assertTrue(TestHost.shownTexts(comics).contains("网络不给力，请检查网络"));

		AppConfig.networkType = 1;
		BackendServer.setFailing(false);
		// Both retries are clicked before a single settle call.
		subjects.findViewById(R.id.retry).performClick();
		comics.findViewById(R.id.retry).performClick();
		TestHost.settle();
		assertTrue(TestHost.shownTexts(subjects).contains("暑假必看"));
		assertTrue(TestHost.shownTexts(comics).contains("小熊探险队"));
	}

	@Test
	public void cacheWithoutCardsStartsAndAFailedLoadMoreLoadsThatPageAgain() {
		// A first page answered without a card list is cached as it came.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication())
				.setCard("{\"code\":\"200\",\"codetext\":\"成功\",\"result\":{\"pagesize\":\"4\"}}");
		MainActivity activity = MainActivityTest.launch();
		activity.findViewById(R.id.rbtn_tab_index_subject).performClick();
		TestHost.settle();
		PullRefreshListView list = activity.findViewById(R.id.subject_list);
		// The first load-more fails; the second, with the server back, must request that page
		// again, because the expected list holds all five cards with none missing.
		BackendServer.setFailing(true);
		list.getmFooterView().performClick();
		TestHost.settle();
		BackendServer.setFailing(false);
		list.getmFooterView().performClick();
		TestHost.settle();
		assertEquals(List.of("暑假必看", "经典完结", "机甲热血", "萌宠乐园", "益智学习", "暂无更多内容"), rows(list));
	}

	private static MainActivity openSubjects() {
		// An empty stored card page makes the tab load from the server.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setCard("");
		MainActivity activity = MainActivityTest.launch();
		activity.findViewById(R.id.rbtn_tab_index_subject).performClick();
		TestHost.settle();
		return activity;
	}

	private static Activity openCard() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardDetailActivity.class)
				.putExtra("card_id", "201").putExtra("card_title", "暑假必看");
		Activity card = Robolectric.buildActivity(CardDetailActivity.class, intent).setup().get();
		TestHost.settle();
		return card;
	}

	/** The page holding the list and its error view. */
	private static View pageOf(View list) {
		View page = list;
		while (page.findViewById(R.id.retry) == null) {
			page = (View) page.getParent();
		}
		return page;
	}

	/** The texts shown in the list below its pull header. */
	private static List<String> rows(PullRefreshListView list) {
		List<String> texts = new java.util.ArrayList<>();
		// The footer is a child as well, so its text ends the list.
		for (int i = 1; i < list.getChildCount(); i++) {
			texts.addAll(TestHost.shownTexts(list.getChildAt(i)));
		}
		return texts;
	}

	private static List<String> titles(PullRefreshListView list) {
		List<String> titles = new java.util.ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			// findViewById gives null for rows without the title, such as the header and footer,
			// and those rows are skipped.
			View title = list.getChildAt(i).findViewById(R.id.index_latest_update_item_title);
			if (title != null) {
				titles.add(((android.widget.TextView) title).getText().toString());
			}
		}
		return titles;
	}
}
