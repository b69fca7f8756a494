/*
 * Drives SearchActivity against BackendServer, covering: entry from MainActivity's search bar, the
 * hot-word grid and its change button, typed suggestions, and history stored under
 * "search_history". It also covers paged results, the not-found recommendation panel, the retry
 * view, the local word bank synced by version number, and the word-bank thread ending on destroy.
 * The search field is shared: start() assigns it, and input(), texts(), words(), history() and
 * click() all read it, so start() must run before any of them.
 */
package com.elbeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;
import com.cyveza.PullRefreshListView;
import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.AppPreferences;
import com.evbevo.PrefsManager;
import com.jaltarel.Word;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

	private Activity search;

	@Before
	public void setUp() {
		BackendServer.start();
		// Every test begins with empty history, so history() reflects only that test's searches.
		PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString("search_history", "");
	}

	@After
	public void tearDown() {
		// networkType is a static field, so a value set by one test would carry into later tests
		// without this reset.
		AppConfig.networkType = 0;
	}

	@Test
	public void searchFromTheBarListsResultsAndOpensDetail() {
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSearchTip("小熊");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// getNextStartedActivity removes the intent it returns. So the click on search_edit yields
		// a second, fresh intent, which start() then launches.
		main.findViewById(R.id.search_start).performClick();
		assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.search_edit).performClick();
		start(shadowOf(main).getNextStartedActivity());
		// The tip stored before launch becomes the input's hint, and the hot-word grid holds 8
		// words.
		assertEquals("小熊", input().getHint().toString());
		assertEquals(8, words().size());

		input().setText("机甲");
		// Fires the editor's search action directly, as the keyboard's search key would.
		input().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		settle();
		assertTrue(texts().contains("机甲少年"));
		// After one search, the stored history holds that keyword alone.
		assertEquals("机甲", history());
		click("机甲少年");
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		// Clicking a result row starts DetailActivity with the row's id, "105" here, as the
		// cartoon_id extra.
		assertEquals("105", detail.getStringExtra("cartoon_id"));
	}

	@Test
	public void changeLoadsAnotherSetAndAWordIsSearched() {
		start(null);
		List<String> first = words();
		search.findViewById(R.id.change_words).performClick();
		settle();
		List<String> second = words();
		// The change button loads a different set of words, so the two lists must differ.
		assertNotEquals(first, second);
		click(second.get(0));
		settle();
		assertEquals(second.get(0), input().getText().toString());
		assertEquals(second.get(0), history());
		// Either panel passes, because whether a picked hot word has results is not fixed. The
		// check is only that a search ran.
		assertTrue(search.findViewById(R.id.result_list).isShown() || search.findViewById(R.id.not_found_panel).isShown());
	}

	@Test
	public void wordBankUpdateAddsRemovesAndKeepsTheMark() {
		// Word id 5 and bank version "1" are stored before start. After the update the bank holds
		// ids 6, 7 and 9 and the version is "3", so word 5 was removed and the others were added.
		Word gone = new Word();
		gone.setWord_id("5");
		gone.setWord("海底奇遇记");
		Word.insert(RuntimeEnvironment.getApplication(), gone);
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setWordBankUpdate("1");
		start(null);
		List<String> bank = new ArrayList<>();
		for (Word w : Word.getWordList(search, "")) {
			bank.add(w.getWord_id());
		}
		// Sorting makes the comparison independent of the order getWordList returns.
		bank.sort(null);
		assertEquals(Arrays.asList("6", "7", "9"), bank);
		assertEquals("3", AppPreferences.getInstance(search).getWordBankUpdate());
	}

	@Test
	public void typingSuggestsMarkedWordsAndAnEmptyBoxShowsHistory() {
		PrefsManager.getInstance(RuntimeEnvironment.getApplication()).putString("search_history", "a,b,c,d,e,f");
		start(null);
		input().performClick();
		settle();
		ListView list = search.findViewById(R.id.suggestion_list);
		// Six stored entries show as five, newest first: f down to b, with the oldest entry, a,
		// left out.
		assertEquals(Arrays.asList("f", "e", "d", "c", "b"), items(list));
		input().setText("小熊");
		// Suggestions are checked before settling, so they appear as the text changes. The matched
		// part is wrapped in a font tag that colours it.
		assertEquals(Arrays.asList("<font color='#64B234'>小熊</font>探险队"), items(list));
		settle();
		list.performItemClick(list.getChildAt(0), 0, 0);
		settle();
		assertTrue(texts().contains("小熊探险队"));
		// The picked suggestion is appended to the end of the stored string, which now holds seven
		// entries. So the five-entry limit applies only to what is shown.
		assertEquals("a,b,c,d,e,f,小熊探险队", history());

		input().setText("");
		input().performClick();
		search.findViewById(R.id.clear_history).performClick();
		assertEquals("", history());
		// Clearing empties both the stored string and the suggestion adapter.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals("清空成功！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pagesAddRowsAndALaterSearchListsItsOwnResults() {
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setSearchTip("小");
		start(null);
		search.findViewById(R.id.search_button).performClick();
		settle();
		PullRefreshListView list = search.findViewById(R.id.result_list);
		assertEquals("小", input().getText().toString());
		// Load-more is called on the list directly rather than by scrolling.
		list.startLoadMore();
		settle();
		assertTrue(texts().containsAll(Arrays.asList("小熊探险队", "小猪乐乐", "森林小精灵", "小兔学数学", "功夫小子")));
		list.setSelection(2);
		settle();
		// After setSelection(2) the list must have scrolled, so its first visible row is past the
		// top.
		assertTrue(list.getFirstVisiblePosition() > 0);

		input().setText("机甲");
		search.findViewById(R.id.search_button).performClick();
		settle();
		assertTrue(texts().contains("机甲少年"));
		// The earlier keyword's rows must be gone, so a new search replaces the loaded pages
		// rather than adding to them.
		assertFalse(texts().contains("小熊探险队"));
	}

	@Test
	public void noResultsShowRecommendationsInBatchesUntilAKeywordFindsSome() {
		start(null);
		input().setText("zzz");
		search.findViewById(R.id.search_button).performClick();
		settle();
		// A keyword with no results shows the not-found panel with recommendations.
		assertTrue(search.findViewById(R.id.not_found_panel).isShown());
		assertTrue(texts().contains("小熊探险队"));
		// The refresh trigger brings the next batch, which replaces the first batch instead of
		// being added below it.
		search.findViewById(R.id.refresh_trigger).performClick();
		settle();
		assertTrue(texts().contains("机甲少年"));
		assertFalse(texts().contains("小熊探险队"));

		input().setText("星河");
		search.findViewById(R.id.search_button).performClick();
		settle();
		// A keyword with results hides the panel and its recommendations.
		assertFalse(search.findViewById(R.id.not_found_panel).isShown());
		assertTrue(texts().contains("星河守卫"));
		assertFalse(texts().contains("机甲少年"));
	}

	@Test
	public void aFailedRequestShowsTheErrorViewAndRetryLoadsOnlyWithANetwork() {
		// The server fails before start, so the first load fails and shows the retry view.
		BackendServer.setFailing(true);
		start(null);
		View retry = search.findViewById(R.id.retry);
		assertTrue(retry.isShown());
		BackendServer.setFailing(false);
		// With networkType 0, retry only shows the network toast and the retry view stays. After
		// networkType is set to 1, the same click loads the words.
		AppConfig.networkType = 0;
		retry.performClick();
		settle();
		assertEquals("亲，您的网络有问题！", ShadowToast.getTextOfLatestToast());
		assertTrue(retry.isShown());
		AppConfig.networkType = 1;
		retry.performClick();
		settle();
		assertFalse(retry.isShown());
		assertEquals(8, words().size());
	}

	@Test
	public void closingTheScreenEndsTheWordBankThread() throws Exception {
		ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
		settle();
		// Takes the thread behind the looper of the first fragment's wordBankHandler. join waits
		// at most 2 s, so a thread left running fails the assertion instead of hanging the test.
		Thread worker = ((SearchActivity2) screen.get().getSupportFragmentManager().getFragments().get(0)).wordBankHandler.getLooper().getThread();
		screen.pause().stop().destroy();
		worker.join(2000);
		assertFalse(worker.isAlive());
	}

	private void start(Intent intent) {
		search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
		settle();
	}

	/** Lets requests come back and animations (the word flips) and layout run their course. */
	private void settle() {
		TestHost.settle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		TestHost.settle();
	}

	private EditText input() {
		return search.findViewById(R.id.search_input);
	}

	private List<String> texts() {
		return TestHost.shownTexts(search.getWindow().getDecorView());
	}

	private List<String> words() {
		// Each child of word_grid is a row, so the words come out row by row in display order.
		ViewGroup grid = search.findViewById(R.id.word_grid);
		List<String> words = new ArrayList<>();
		for (int row = 0; row < grid.getChildCount(); row++) {
			words.addAll(TestHost.shownTexts(grid.getChildAt(row)));
		}
		return words;
	}

	private static List<Object> items(ListView list) {
		List<Object> items = new ArrayList<>();
		// Reads the adapter rather than the child views, so entries not yet laid out still count.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			items.add(list.getAdapter().getItem(i));
		}
		return items;
	}

	private String history() {
		return PrefsManager.getInstance(search).getString("search_history", "");
	}

	/** Taps the nearest clickable view around the shown text. */
	private void click(String text) {
		View view = find(search.getWindow().getDecorView(), text);
		// Walks up the parents until one has a click listener. If the text is not found, find
		// returns null and this line throws.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		// Searches depth-first in child order and returns the first shown TextView whose text is
		// exactly equal to the given text.
		if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
