/*
 * Drives a search screen with three panels chosen by state: a home grid of recommended words, a
 * pull-to-refresh result list, and a not-found panel with recommended comics. Helper listener
 * classes hold this fragment and call back into its package-private fields and methods, so word
 * fetching, grid animation, searching and history all share state here. The suggestion, result and
 * recommendation adapters wrap lists owned by this class, which are changed in place and followed
 * by notifyDataSetChanged. A background thread applies word bank updates and is stopped in
 * onDestroy.
 */
package com.elbeno;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ui.list.ComicListAdapter;
import com.ui.list.TextListAdapter;
import com.evbevo.AppUtils;
import com.evbevo.BaseFragment;
import com.evbevo.PrefsManager;
import com.evbevo.Rotate3dAnimation;
import com.evbevo.UrlBuilder;
import com.cyveza.PullRefreshListView;
import com.jaltarel.ComicInfo;
import com.jaltarel.SearchWordInfos;
import com.jaltarel.Word;
import com.jaltarel.Words;
import com.valtevo.FeedActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchActivity2 extends BaseFragment implements
		View.OnClickListener {
	/**
	 * Last keyword set by applyKeyword, which also shows it in the box and saves it to history.
	 */
	String keyword = "";
	/**
	 * Page used by requestSearch; while it is 1, showResults drops earlier pages before adding new
	 * ones.
	 */
	int pageNo = 1;
	/**
	 * Words for the home grid. SearchWordsResponseListener and pickRandomWords both refill this
	 * same list instance, and showRecommendWords reads one entry per grid cell.
	 */
	List<SearchWordInfos.SearchWordInfo> recommendWords;
	List<ComicInfo> recommendComics;
	TextListAdapter suggestionAdapter;
	private ComicListAdapter comicAdapter;
	/**
	 * Rows shown by comicAdapter, rebuilt or extended from comics in showResults.
	 */
	private List<List<ComicInfo>> comicPages;
	List<ComicInfo> comics;
	private View backButton3;
	View searchButton;
	private View clearTextButton;
	EditText searchInput;
	private ViewGroup suggestionLayout;
	private ListView suggestionList;
	View clearHistoryButton;
	private View closeHistoryButton;
	PullRefreshListView resultListView;
	private ViewGroup homePanel;
	private ViewGroup notFoundLayout;
	private ListView recommendList;
	private ComicListAdapter recommendAdapter;
	private List<List<ComicInfo>> recommendPages;
	Words wordBank;
	Handler wordBankHandler;
	private View refreshView;
	private Button feedbackButton;
	/**
	 * Rows of word cells; each child is a LinearLayout whose children are TextViews, as
	 * showRecommendWords casts them.
	 */
	private ViewGroup wordGrid;
	private View changeWordsButton;
	/**
	 * Codes sent to searchHandler: 1 re-animates the word grid and 2 clears loading.
	 * Every message also hides the loading view.
	 */
	static final int MSG_SHOW_WORDS = 1;
	static final int MSG_CLEAR_LOADING = 2;
	/**
	 * SearchHandler has no branch of its own for this code, so its only effect is the loading view
	 * being hidden.
	 */
	static final int MSG_REFRESH_DONE = 3;
	private static final int MSG_EXTRA = 4;
	static final int STATE_INPUT = 100;
	static final int STATE_LIST = 101;
	static final int STATE_NOT_FOUND = 102;
	/**
	 * Holds one of STATE_INPUT, STATE_LIST or STATE_NOT_FOUND.
	 */
	int state;
	/**
	 * Loaded from the word store on first use by pickRandomWords and kept for later draws.
	 */
	private List<Word> randomWordPool;
	private static final int TYPE_WORD = 1;
	private static final int TYPE_COMIC = 2;
	/**
	 * Comma-joined history read from preferences, oldest first and newest last.
	 */
	private String searchHistory;
	private String[] historyArray;
	/**
	 * Backing list of suggestionAdapter, holding either up to five history entries or highlighted
	 * word matches.
	 */
	private ArrayList<String> suggestions;
	private List<Word> matchedWords;
	/**
	 * Set from requestRecommendWords until MSG_CLEAR_LOADING or a finished word flip clears it;
	 * while set, change_words and word cell clicks are ignored.
	 */
	boolean loading = false;
	/**
	 * Lets showRecommendWords attach cell click listeners on the first pass only.
	 */
	private boolean firstShow = true;
	/**
	 * When empty, requestSearch asks for the paged search URL; otherwise it asks for the index URL
	 * with this filter and no page number.
	 */
	String searchFilter = "";
	/**
	 * Lets the next requestSearch show the loading view. That call clears it, so later page loads
	 * run without the view until switchState to not-found, the back button or a retry sets it
	 * again.
	 */
	boolean inputReady = true;
	@SuppressLint("HandlerLeak")
	Handler searchHandler = new SearchHandler(this);
	private Runnable randomWordsTask = new RandomWordsRunnable(this);

	/**
	 * bindSearchBox calls setInputMode(false) before suggestionLayout is bound, which that method
	 * tolerates by checking for null.
	 */
	private void initViews() {
		bindSearchBox();
		initSuggestionList();
		initHomePanel();
		initResultList();
		initNotFoundPanel();
	}

	/**
	 * Starts the first half of a card flip about the cell's centre over 600 ms, accelerating from
	 * `from` to `to` degrees. WordFlipListener then hands off to WordFlipRunnable, which swaps in
	 * the word and turns the cell back from 90 to 0. The centre comes from the current width and
	 * height, so a cell not yet laid out pivots at 0,0.
	 */
	private void animateWordIn(TextView wordBox, String word, float from,
			float to) {
		float centerX = wordBox.getWidth() / 2.0f;
		float centerY = wordBox.getHeight() / 2.0f;
		Rotate3dAnimation animation = new Rotate3dAnimation(from, to, centerX,
				centerY, 360.0f, true);
		animation.setDuration(600L);
		animation.setFillAfter(true);
		animation.setInterpolator(new AccelerateInterpolator());
		animation
				.setAnimationListener(new WordFlipListener(this, wordBox,
						centerX, centerY, word));
		wordBox.startAnimation(animation);
	}

	/**
	 * Keeps the first copy of each string in its original order and rewrites the same list in
	 * place, so an adapter over it sees the change; for example a, b, a, c becomes a, b, c.
	 */
	public static void removeDuplicates(ArrayList<String> input) {
		Set<String> seen = new HashSet<String>();
		ArrayList<String> unique = new ArrayList<String>();
		for (String s : input) {
			if (seen.add(s)) {
				unique.add(s);
			}
		}
		input.clear();
		input.addAll(unique);
	}

	private void bindSearchBox() {
		backButton3 = findContentView(R.id.back_button3);
		backButton3.setOnClickListener(this);
		searchButton = findContentView(R.id.search_button);
		searchButton.setOnClickListener(this);
		clearTextButton = findContentView(R.id.clear_input);
		clearTextButton.setOnClickListener(this);
		searchInput = (EditText) findContentView(R.id.search_input);
		setInputMode(false);
		searchInput.setOnClickListener(this);
		searchInput.setHint(preferences.getSearchTip());
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput
				.setOnEditorActionListener(new SearchEditorActionListener(this));
	}

	/**
	 * Refills suggestions with at most the five newest history entries, newest first. For a
	 * history of a,b,c,d,e,f,g, start is 7 - 5 = 2 and the loop adds g, f, e, d, c. The caller
	 * must notify suggestionAdapter afterwards.
	 */
	final void loadSearchHistory() {
		searchHistory = PrefsManager.getInstance(getActivity()).getString(
				"search_history", "");
		historyArray = null;
		suggestions.clear();
		if (searchHistory != null && searchHistory.length() > 0) {
			historyArray = searchHistory.split(",");
			int start = historyArray.length - 5 < 0 ? 0
					: historyArray.length - 5;
			for (int i = historyArray.length - 1; i >= start; i--) {
				suggestions.add(historyArray[i]);
			}
		}
		// The clear button shows only when there is history to clear.
		if (suggestions != null && suggestions.size() > 0) {
			clearHistoryButton.setVisibility(View.VISIBLE);
		} else {
			clearHistoryButton.setVisibility(View.GONE);
		}
	}

	private void initHomePanel() {
		state = STATE_INPUT;
		wordGrid = (ViewGroup) findContentView(R.id.word_grid);
		homePanel = (ViewGroup) findContentView(R.id.home_panel);
		changeWordsButton = findContentView(R.id.change_words);
		changeWordsButton.setOnClickListener(this);
	}

	/**
	 * The adapter wraps the suggestions list itself, so that list must exist before this runs.
	 */
	private void initSuggestionList() {
		suggestionLayout = (ViewGroup) findContentView(R.id.suggestion_layout);
		suggestionList = (ListView) findContentView(R.id.suggestion_list);
		suggestionList
				.setOnItemClickListener(new SearchItemClickListener(this));
		clearHistoryButton = findContentView(R.id.clear_history);
		clearHistoryButton.setOnClickListener(this);
		closeHistoryButton = findContentView(R.id.close_history);
		closeHistoryButton.setOnClickListener(this);
		suggestionAdapter = new TextListAdapter(getActivity(), suggestions);
		suggestionList.setAdapter(suggestionAdapter);
	}

	private void initResultList() {
		resultListView = (PullRefreshListView) findContentView(R.id.result_list);
		comicAdapter = new ComicListAdapter(getActivity(), comicPages);
		resultListView.setAdapter(comicAdapter);
		resultListView.setPullLoadEnable(true);
		resultListView.setXListViewListener(new SearchPagingListener(this));
		resultListView.showTipView();
		resultListView.setFloatingButton(R.drawable.back_to_top_selector, 0, 0,
				PullRefreshListView.BUTTON_BOTTOM_RIGHT);
	}

	private void initNotFoundPanel() {
		notFoundLayout = (LinearLayout) findContentView(R.id.not_found_panel);
		recommendAdapter = new ComicListAdapter(getActivity(), recommendPages);
		recommendAdapter.setShowNew(true);
		recommendList = (ListView) findContentView(R.id.recommendation);
		recommendList.setAdapter(recommendAdapter);
		feedbackButton = (Button) findContentView(R.id.feedback_button);
		refreshView = findContentView(R.id.refresh_trigger);
		feedbackButton.setOnClickListener(this);
		refreshView.setOnClickListener(this);
	}

	/**
	 * Sends a GET (method 0) with no body for recommended words; SearchWordsResponseListener or
	 * SearchWordsErrorListener finishes the call. loading is set before sending, so change_words
	 * and word clicks wait for the result.
	 */
	final void requestRecommendWords() {
		setNetworkErrorVisible(false);
		setLoadingVisible(true);
		loading = true;
		networkMonitor.checkTimeout();
		com.android.volley.toolbox.JsonObjectRequest metaRequest = new com.android.volley.toolbox.JsonObjectRequest(0,
				UrlBuilder.actUrl("wordsrecommend"), (org.json.JSONObject) null,
				new SearchWordsResponseListener(this),
				new SearchWordsErrorListener(this));
		requestQueue.add(metaRequest);
	}

	final void showRecommendWords() {
		// Maps each cell to recommendWords by row-major index, assuming every row has the same
		// cell count. With rows of 4, row 1 column 2 reads index 1 * 4 + 2 = 6. recommendWords
		// must hold at least as many entries as there are cells.
		for (int row = 0; row < wordGrid.getChildCount(); row++) {
			LinearLayout rowLayout = ((LinearLayout) wordGrid.getChildAt(row));
			final int cellCount = rowLayout.getChildCount();
			for (int col = 0; col < cellCount; col++) {
				TextView wordCell = (TextView) rowLayout.getChildAt(col);
				int index = row * cellCount + col;
				String word = recommendWords.get(index).getWord();
				animateWordIn(wordCell, word, 0.0f, 90.0f);
				// Each listener reads its cell's text at click time, so one attachment stays valid
				// as the words change.
				if (firstShow) {
					wordCell.setOnClickListener(new HistoryWordClickListener(
							this, wordCell));
				}
			}
		}
		firstShow = false;
	}

	/**
	 * Refills recommendWords in place with eight words drawn at random from the pool. result and
	 * recommendWords are the same list, so clearing one empties the other. A draw already present,
	 * as judged by contains, is undone with i-- and drawn again. If the pool is empty, the list is
	 * returned empty.
	 */
	final List<SearchWordInfos.SearchWordInfo> pickRandomWords() {
		List<SearchWordInfos.SearchWordInfo> result = recommendWords;
		recommendWords.clear();
		if (randomWordPool == null) {
			randomWordPool = new ArrayList<Word>();
			randomWordPool = Word.getWordListRandom(getActivity());
		}
		if (randomWordPool != null && randomWordPool.size() > 0) {
			for (int i = 0; i < 8; i++) {
				int randomIndex = (int) (Math.random() * randomWordPool.size());
				SearchWordInfos.SearchWordInfo wordInfo = new SearchWordInfos.SearchWordInfo();
				wordInfo.setWord(randomWordPool.get(randomIndex).getWord());
				if (result.contains(wordInfo)) {
					i--;
				} else {
					result.add(wordInfo);
				}
			}
		}
		return result;
	}

	/**
	 * Word bank changes are applied on this background thread, which keeps the database inserts
	 * and deletes off the UI thread. onDestroy ends it.
	 */
	private void initWordBank() {
		HandlerThread workerThread = new HandlerThread("word_bank");
		workerThread.start();
		wordBankHandler = new Handler(workerThread.getLooper(),
				new WordBankUpdateCallback(this));
		requestWordBankUpdate();
	}

	/**
	 * Asks for word bank changes since the marker stored in preferences. WordBankResponseListener
	 * hands a code-200 result to wordBankHandler, whose callback writes it and stores the new
	 * marker.
	 */
	private void requestWordBankUpdate() {
		com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(0,
				UrlBuilder.updateUrl("wordsupdate", preferences.getWordBankUpdate()), (org.json.JSONObject) null,
				new WordBankResponseListener(this),
				new WordBankErrorListener(this));
		requestQueue.add(request);
	}

	/**
	 * STATE_NOT_FOUND shows the not-found panel and re-arms the loading view for the next search.
	 * STATE_INPUT also empties the box and leaves edit mode.
	 */
	private void switchState(int newState) {
		switch (newState) {
		case STATE_NOT_FOUND:
			homePanel.setVisibility(View.GONE);
			if (suggestionLayout != null) {
				suggestionLayout.setVisibility(View.GONE);
			}
			if (resultListView != null) {
				resultListView.setVisibility(View.GONE);
			}
			notFoundLayout.setVisibility(View.VISIBLE);
			inputReady = true;
			state = STATE_NOT_FOUND;
			break;
		case STATE_INPUT:
			homePanel.setVisibility(View.VISIBLE);
			if (suggestionLayout != null) {
				suggestionLayout.setVisibility(View.GONE);
			}
			if (resultListView != null) {
				resultListView.setVisibility(View.GONE);
			}
			if (notFoundLayout != null) {
				notFoundLayout.setVisibility(View.GONE);
			}
			if (searchInput != null) {
				searchInput.setText("");
				setInputMode(false);
			}
			state = STATE_INPUT;
			break;
		case STATE_LIST:
			homePanel.setVisibility(View.GONE);
			if (suggestionLayout != null) {
				suggestionLayout.setVisibility(View.GONE);
			}
			if (notFoundLayout != null) {
				notFoundLayout.setVisibility(View.GONE);
			}
			resultListView.setVisibility(View.VISIBLE);
			state = STATE_LIST;
			break;
		default:
			break;
		}
	}

	/**
	 * Fills suggestions with stored words matching text, wrapping the typed text in a font tag;
	 * for text ab, the word xaby becomes x<font color='#64B234'>ab</font>y. Matches that do not
	 * contain text literally are dropped. Duplicates are removed after each add, so order follows
	 * the first occurrence.
	 */
	void loadSuggestions(String text) {
		suggestions.clear();
		if (matchedWords != null && matchedWords.size() > 0) {
			matchedWords.clear();
		}
		matchedWords = Word.getWordList(getActivity(), text);
		if (matchedWords != null && matchedWords.size() > 0) {
			int count = matchedWords.size();
			for (int index = 0; index < count; index++) {
				String matchedText = matchedWords.get(index).getWord();
				if (matchedText.contains(text)) {
					String placeholder = "<font color='#64B234'>" + text
							+ "</font>";
					String highlighted = matchedText.replace(text, placeholder);
					suggestions.add(highlighted);
					removeDuplicates(suggestions);
				}
			}
		}
	}

	/**
	 * Adds the query, with spaces removed, to the end of the comma-joined history, so the newest
	 * entry is always last. With history a,b,c, saving b gives a,c,b and saving d gives a,b,c,d,
	 * while saving c leaves it as is. A query that is empty once spaces are removed is not stored.
	 */
	private void saveSearchHistory(String query) {
		boolean alreadySaved = false;
		String entry = query.replace(" ", "");
		searchHistory = PrefsManager.getInstance(getActivity()).getString(
				"search_history", "");
		if (entry == null || entry.length() <= 0) {
			return;
		}
		if (searchHistory != null && searchHistory.length() > 0) {
			String[] parts = searchHistory.split(",");
			for (int i = 0; i < parts.length; i++) {
				// alreadySaved is set when the query is already in the history.
				if (entry.equals(parts[i])) {
					alreadySaved = true;
					break;
				}
			}
			if (alreadySaved) {
				// move an existing entry to the end of the history
				if (!entry.equals(parts[parts.length - 1])) {
					StringBuilder rebuilt = new StringBuilder();
					for (String part : parts) {
						if (!entry.equals(part)) {
							rebuilt.append(part).append(",");
						}
					}
					searchHistory = rebuilt.append(entry).toString();
				}
			} else {
				searchHistory = searchHistory + "," + entry;
			}
		} else {
			searchHistory = searchHistory + entry;
		}
		PrefsManager.getInstance(getActivity()).putString(
				"search_history", searchHistory);
	}

	/**
	 * Sends a GET for query; SearchResponseListener and SearchErrorListener handle the reply.
	 */
	void requestSearch(String query) {
		setNetworkErrorVisible(false);
		if (inputReady) {
			inputReady = false;
			setLoadingVisible(true);
		}
		networkMonitor.checkTimeout();
		System.out.println(UrlBuilder.searchUrl("search", query, pageNo + ""));
		com.android.volley.toolbox.JsonObjectRequest searchRequest = new com.android.volley.toolbox.JsonObjectRequest(0,
				searchFilter.equals("") ? UrlBuilder.searchUrl("search", query,
						pageNo + "") : UrlBuilder.searchIndexUrl("search",
						query, searchFilter), (org.json.JSONObject) null,
				new SearchResponseListener(this), new SearchErrorListener(this));
		requestQueue.add(searchRequest);
	}

	/**
	 * On results, switches to the list, rebuilds or extends comicPages from comics, and ends the
	 * list's refresh and load-more states. Otherwise it shows the not-found panel and fills it
	 * from recommendComics. On page 1 it starts from empty pages, so a new search replaces old
	 * rows and later pages append.
	 */
	void showResults(boolean hasResults) {
		if (hasResults) {
			switchState(STATE_LIST);
			if (pageNo == 1) {
				comicPages.clear();
			}
			splitIntoPages(comics, comicPages, 3);
			comicAdapter.notifyDataSetChanged();
			resultListView.stopRefresh(true);
			resultListView.finishLoadMore();
		} else {
			switchState(STATE_NOT_FOUND);
			if (pageNo == 1) {
				recommendPages.clear();
			}
			splitIntoPages(recommendComics, recommendPages, 3);
			recommendAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * When editable, the box takes focus, the clear button appears, right padding grows from 8 to
	 * 30 dp, history is reloaded and the keyboard opens. When not editable, the box cannot take
	 * focus, so a tap reaches onClick as search_input, which turns edit mode back on.
	 */
	private void setInputMode(boolean editable) {
		searchInput.setFocusable(editable);
		searchInput.setFocusableInTouchMode(editable);
		if (editable) {
			searchInput.requestFocus();
			clearTextButton.setVisibility(View.VISIBLE);
			searchInput.setPadding(
					AppUtils.dpToPx(getActivity(), 8.0F), 0,
					AppUtils.dpToPx(getActivity(), 30.0F), 0);
			loadSearchHistory();
			suggestionAdapter.notifyDataSetChanged();
			AppUtils.showKeyboard(getActivity(),
					searchInput);
		} else {
			clearTextButton.setVisibility(View.GONE);
			if (suggestionLayout != null) {
				suggestionLayout.setVisibility(View.GONE);
			}
			searchInput.setPadding(
					AppUtils.dpToPx(getActivity(), 8.0F), 0,
					AppUtils.dpToPx(getActivity(), 8.0F), 0);
			AppUtils.hideKeyboard(getActivity(),
					searchInput);
		}
	}

	@Override
	protected void initContent() {
		// The lists are created first because the adapters built in initViews wrap them.
		// initWordBank runs early so wordBankHandler exists for the update reply.
		recommendWords = new ArrayList<SearchWordInfos.SearchWordInfo>();
		comics = new ArrayList<ComicInfo>();
		comicPages = new ArrayList<List<ComicInfo>>();
		recommendComics = new ArrayList<ComicInfo>();
		recommendPages = new ArrayList<List<ComicInfo>>();
		suggestions = new ArrayList<String>();
		initWordBank();
		initViews();
		requestRecommendWords();
		setRetryClickListener(new RetryClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Ends the word bank thread started in initWordBank; messages still queued there are
		// dropped.
		wordBankHandler.getLooper().quit();
		super.onDestroy();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_search;
	}

	@Override
	protected boolean hasTitleBar() {
		return false;
	}

	@Override
	protected boolean hasSearchBar() {
		return false;
	}

	@Override
	protected boolean hasErrorView() {
		return true;
	}

	@Override
	protected boolean hasLoadingView() {
		return true;
	}

	@Override
	protected int getWrappedViewId() {
		return R.id.wrapped_view;
	}

	/**
	 * Runs a search for text as if typed: shows it in the box, saves it to history, keeps the box
	 * focused without a cursor, hides suggestions and the keyboard, and fires the result list's
	 * refresh trigger.
	 */
	protected void applyKeyword(String text) {
		keyword = text;
		searchInput.setText(keyword);
		saveSearchHistory(keyword);
		searchInput.setFocusable(true);
		searchInput.setFocusableInTouchMode(true);
		searchInput.requestFocus();
		clearTextButton.setVisibility(View.VISIBLE);
		searchInput.setCursorVisible(false);
		suggestionLayout.setVisibility(View.GONE);
		// Setting the adapter again puts a scrolled list back at its top, where the trigger fires.
		resultListView.setAdapter(comicAdapter);
		resultListView.checkRefreshTrigger();
		AppUtils.hideKeyboard(getActivity(), searchInput);
	}

	@Override
	public void onClick(View widget) {
		switch (widget.getId()) {
		case R.id.back_button3:
			// Back first closes suggestions, then returns from results or not-found to the home
			// grid, and only then leaves the screen.
			if (suggestionLayout.getVisibility() == View.VISIBLE) {
				searchInput.setText("");
				setInputMode(false);
			} else if (state != STATE_INPUT) {
				switchState(STATE_INPUT);
				inputReady = true;
			} else {
				setInputMode(false);
				getActivity().finish();
			}
			break;
		case R.id.clear_input:
			searchInput.setText("");
			setInputMode(false);
			break;
		case R.id.search_button:
			if (searchInput.getText().length() > 0) {
				applyKeyword(searchInput.getText().toString());
			} else {
				// A focusable box is in edit mode, where empty input is refused; outside edit mode
				// the hint text is searched.
				if (searchInput.isFocusable()) {
					AppUtils.showToast(getActivity(), "请输入搜索词"
							);
				} else {
					applyKeyword(searchInput.getHint().toString());
				}
			}
			break;
		case R.id.search_input:
			if (suggestionLayout.getVisibility() != View.VISIBLE) {
				searchInput.setCursorVisible(true);
				suggestionLayout.setVisibility(View.VISIBLE);
				setInputMode(true);
			}
			break;
		case R.id.clear_history:
			searchHistory = PrefsManager.getInstance(getActivity()).getString(
					"search_history", "");
			// Only an existing history is cleared, so the toast and event fire only when something
			// was removed.
			if (searchHistory != null && searchHistory.length() > 0) {
				PrefsManager.getInstance(getActivity()).putString(
						"search_history", "");
				suggestions.clear();
				suggestionAdapter.notifyDataSetChanged();
				AppUtils.showToast(getActivity(), "清空成功！");
				clearHistoryButton.setVisibility(View.GONE);
				com.umeng.analytics.MobclickAgent.onEvent(getActivity(),
						       "sou_qing_kong");
			}
			break;
		case R.id.close_history:
			searchInput.setText("");
			setInputMode(false);
			break;
		case R.id.change_words:
			if (!loading) {
				com.umeng.analytics.MobclickAgent.onEvent(getActivity(),
						       "sou_gjc_change");
				requestRecommendWords();
			}
			break;
		case R.id.feedback_button:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(),
					       "sou_wjg_zhao");
			startActivity(new Intent(getActivity(), FeedActivity.class));
			break;
		case R.id.refresh_trigger:
			com.umeng.analytics.MobclickAgent.onEvent(getActivity(),
					       "sou_wjg_change");
			resultListView.checkRefreshTrigger();
			break;
		default:
			break;
		}
	}
}
