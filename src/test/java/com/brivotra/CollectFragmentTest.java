/*
 * Robolectric tests of the collects page in MainActivity against BackendServer. setUp saves four
 * collects into the database. openCollects switches to the third tab and its favourite page, and
 * rows() reads back the shown titles. The tests cover newest-first order with a sync that renames
 * and marks one collect, opening and deleting through the edit bar, the unchanged list when the
 * sync fails, and id handling plus a database upgrade.
 */
package com.brivotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import backend.BackendServer;

import com.elbeno.DetailActivity;
import com.elbeno.MainActivity;
import com.elvolor.TestHost;
import com.evbevo.AppConfig;
import com.evbevo.CApplication;
import com.jaltarel.Collect;
import com.jaltarel.Watch;
import com.jaltarel.Word;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollectFragmentTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity main;
	private ListView list;

	@Before
	public void setUp() {
		BackendServer.start();
		// saved as the detail screen saves them; 101 is saved under an old title and episode
		collect("105", "机甲少年", "第6话", 1);
		// Timestamps 1, 3, 2 and 4 put the shown order at 103, 101, 102, 105, newest first.
		collect("101", "旧名字", "第13话", 3);
		collect("102", "星河守卫", "第6话", 2);
		collect("103", "小猪乐乐", "第5话", 4);
	}

	/**
	 * Fills every field the list reads and sets isNew to "0", so any new mark shown later comes
	 * from the sync.
	 */
	private void collect(String id, String title, String latest, long time) {
		Collect c = new Collect();
		c.setId(id);
		c.setTitle(title);
		c.setPic("http://img.example/cover/" + id + ".png");
		c.setLatestepisodetitle(latest);
		c.setStatus("连载中");
		c.setTimestamp_collect(time);
		c.setIsNew("0");
		Collect.insert(app, c);
	}

	private void openCollects() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.tabButton3).performClick();
		TestHost.settle();
		main.findViewById(R.id.fav_tab_favorite).performClick();
		TestHost.settle();
		list = (ListView) main.findViewById(R.id.collect_list_view);
	}

	/** The shown titles, row by row. */
	private List<List<String>> rows() {
		// Idles the main looper first, so list updates posted there are applied before the
		// children are read.
		shadowOf(Looper.getMainLooper()).idle();
		List<List<String>> rows = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			List<String> row = new ArrayList<>();
			for (int id : new int[] { R.id.search_listview_item_txtNameLeft, R.id.search_listview_item_txtNameMiddle, R.id.search_listview_item_txtNameRight }) {
				TextView title = (TextView) list.getChildAt(i).findViewById(id);
				// Hidden cells are skipped and empty rows dropped, so the result lists only what a
				// user sees; a short row yields fewer titles.
				if (title != null && title.isShown()) {
					row.add(title.getText().toString());
				}
			}
			if (!row.isEmpty()) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Collects newest first, three a row, synced; a tap opens the detail; edit, select and delete. */
	@Test
	public void showsSyncsOpensAndDeletesCollects() {
		openCollects();
		assertEquals(asList(asList("小猪乐乐", "小熊探险队", "星河守卫"), asList("机甲少年")), rows());
		Collect synced = Collect.query(app, "101").get(0);
		// The sync wrote the backend's title and newest episode into 101 and set isNew to "1",
		// which shows the new flag.
		assertEquals("小熊探险队 第14话 1", synced.getTitle() + " " + synced.getLatestepisodetitle() + " " + synced.getIsNew());
		assertTrue(main.findViewById(R.id.new_flag_tx).isShown());

		// Child 1 holds the first row of collects, with 101 in its middle cell.
		list.getChildAt(1).findViewById(R.id.search_rl_mid).performClick();
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("101", detail.getStringExtra("cartoon_id"));
		// Opening the detail clears the new mark.
		assertEquals("0", Collect.query(app, "101").get(0).getIsNew());

		main.findViewById(R.id.emme_edit).performClick();
		PopupWindow bar = shadowOf(app).getLatestPopupWindow();
		assertTrue(bar.isShowing());
		View select = bar.getContentView().findViewById(R.id.txt_bottom_select);
		View delete = bar.getContentView().findViewById(R.id.collect_del);
		// In edit mode a tap selects the left cell, 103, instead of opening it, and the bar counts
		// one selection.
		list.getChildAt(1).findViewById(R.id.search_rl_left).performClick();
		assertEquals(asList("全选", "删除(1)"), TestHost.shownTexts(bar.getContentView()));
		delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		// After 103 is deleted the other three fit one row, the database keeps three and the bar
		// closes.
		assertEquals(asList(asList("小熊探险队", "星河守卫", "机甲少年")), rows());
		assertEquals(3, Collect.query(app, "").size());
		assertFalse(bar.isShowing());

		main.findViewById(R.id.emme_edit).performClick();
		// Select-all picks every remaining collect, so the delete label counts three.
		select.performClick();
		assertEquals(asList("取消全选", "删除(3)"), TestHost.shownTexts(bar.getContentView()));
		delete.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
		assertEquals(0, Collect.query(app, "").size());
		assertTrue(main.findViewById(R.id.collect_empty_view).isShown());
		// With nothing left the empty view shows, and its button switches to the first tab.
		main.findViewById(R.id.collect_empty_view).findViewById(R.id.collection_add_favorite_btn).performClick();
		assertTrue(((RadioButton) main.findViewById(R.id.tabButton1)).isChecked());
	}

	/** When the sync fails the saved collects show as they were, none marked new. */
	@Test
	public void keepsTheSavedCollectsWhenTheSyncFails() {
		BackendServer.setFailing(true);
		openCollects();
		// 101 keeps its saved title and no collect is flagged new.
		assertEquals(asList(asList("小猪乐乐", "旧名字", "星河守卫"), asList("机甲少年")), rows());
		assertFalse(main.findViewById(R.id.new_flag_tx).isShown());
	}

	/** Ids are values: a lettered id is deleted alone, a null id finds nothing; an upgrade rebuilds the word table. */
	@Test
	public void idsAreValuesAndAnUpgradeRebuildsTheWordTable() {
		collect("abc", "字母", "第1话", 5);
		// The lettered id must be matched as a value, deleting only that collect and leaving the
		// four from setUp.
		assertTrue(Collect.delete(app, "abc"));
		assertEquals(4, Collect.query(app, "").size());
		// A null id returns an empty list for both tables, while for Collect an empty id lists
		// every row.
		assertTrue(Collect.query(app, null).isEmpty());
		assertTrue(Watch.query(app, null).isEmpty());

		SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(AppConfig.DB_FILE_NAME).getPath(), null, 0);
		// Replaces Word with a wrong schema and lowers the stored version by one, so the next open
		// of the file is an upgrade.
		db.execSQL("DROP TABLE Word");
		db.execSQL("CREATE TABLE Word (old TEXT)");
		db.setVersion(AppConfig.DB_VERSION - 1);
		db.close();
		((CApplication) app).releaseInstances();
		Word word = new Word();
		word.setWord_id("1");
		// The test expects this insert to succeed, which needs Word rebuilt with its real columns.
		assertTrue(((CApplication) app).getDatabaseManager().insert(word));
	}
}
