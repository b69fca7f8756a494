/*
 * Implements QueryDao by passing each data call to one b_2 instance while holding a lock, so calls
 * from different threads run one at a time. Construction opens that instance with AppConfig's file
 * name and version. Then, depending on flags set by the TableCreatedTask and TableRebuiltTask
 * callbacks, it runs createTables or rebuildTables over Word, Watch and Collect.
 */
package com.evbevo;

import android.content.Context;

import com.e.e.b.b_2;
import com.jaltarel.Collect;
import com.jaltarel.Watch;
import com.jaltarel.Word;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

public class DatabaseManager implements QueryDao {

	private Context context;
	private b_2 database;
	/**
	 * String literals are interned, so every DatabaseManager instance synchronizes on this same
	 * object and their calls are serialized together.
	 */
	private final String lock = "TOKEN";

	/**
	 * Set only by the TableCreatedTask and TableRebuiltTask callbacks handed to b_2, and read once
	 * at the end of initDatabase.
	 */
	boolean tablesCreated = false;
	boolean tablesRebuilt = false;

	public DatabaseManager(Context context) {
		this.context = context;
		initDatabase();
	}

	private void initDatabase() {
		com.e.e.b.d config = new com.e.e.b.d();
		config.a(AppConfig.DB_FILE_NAME);
		config.a(AppConfig.DB_VERSION);

		database = new b_2(this.context, config, new TableCreatedTask(
				DatabaseManager.this), new TableRebuiltTask(DatabaseManager.this));
		database.b((com.e.e.b.e) null);

		// The flags are checked only after the b_2 constructor and b(null) return, so a callback
		// that runs later has no effect here. If both flags are set, createTables runs before
		// rebuildTables.
		if (tablesCreated) {
			createTables();
		}

		if (tablesRebuilt) {
			rebuildTables();
		}
	}

	/**
	 * Copies the comiclist raw resource to DATABASE_DIR plus DB_FILE_NAME, and records the update
	 * in AppPreferences only after the write and both closes succeed.
	 */
	private void copyDatabaseFromAssets() {
		System.out.println(AppConfig.COMIC_LIST_NAME);
		AppLogger.debug("cartoon_db", AppConfig.COMIC_LIST_NAME);
		try {
			FileOutputStream fos = new FileOutputStream(AppConfig.DATABASE_DIR
					+ AppConfig.DB_FILE_NAME);
			InputStream is = context.getResources()
					.openRawResource(R.raw.comiclist);
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			fos.write(buffer);
			is.close();
			fos.close();
			AppPreferences.getInstance(context).setWordBankUpdated("updated");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createTables() {
		System.out.println("createTables");
		if (!database.a(Word.class)) {
			database.b(Word.class);
		}

		if (!database.a(Watch.class)) {
			database.b(Watch.class);
		}

		if (!database.a(Collect.class)) {
			database.b(Collect.class);
		}

	}

	/**
	 * Applies c to each entity class for which a reports true, runs createTables, then passes
	 * sqlite_sequence with 1=1 to the same call that the table-based delete uses. sqlite_sequence
	 * is SQLite's table of AUTOINCREMENT counters.
	 */
	private void rebuildTables() {
		System.out.println("rebuildTables");

		if (database.a(Word.class)) {
			database.c(Word.class);
		}

		if (database.a(Watch.class)) {
			database.c(Watch.class);
		}
		if (database.a(Collect.class)) {
			database.c(Collect.class);
		}

		createTables();
		database.a("sqlite_sequence", "1=1", (String[]) null);
	}

	public Boolean delete(String table, String whereClause,
			String[] whereArgs) {
		boolean bool;
		synchronized (lock) {
			bool = database.a(table, whereClause, whereArgs);
		}
		return bool;
	}

	/**
	 * The unchecked cast lets the caller choose T, which must match aClass or a ClassCastException
	 * surfaces later when rows are read.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> query(Class<?> aClass, String table,
			boolean distinct, String where,
			String groupBy, String having, String orderBy, String limit) {
		List<T> rows;
		synchronized (lock) {
			rows = (List<T>) database.a(aClass, table, distinct,
					where, groupBy, having, orderBy,
					limit);
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> List<T> query(Class<?> aClass, boolean distinct,
			String where, String groupBy, String having,
			String orderBy, String limit) {
		List<T> rows;
		synchronized (lock) {
			rows = (List<T>) database.a(aClass, distinct,
					where, groupBy, having, orderBy,
					limit);
		}
		return rows;
	}

	/**
	 * Not synchronized; it nulls database, after which the other methods can't run, so the manager
	 * can't be reused.
	 */
	@Override
	public void close() {

		if (database != null) {
			database.g();
			database = null;
		}
	}

	@Override
	public boolean delete(Class<?> aClass, String where) {
		boolean bool;
		synchronized (lock) {
			bool = database.a(aClass, where);
		}
		return bool;
	}

	@Override
	public boolean insert(Object entity) {
		boolean bool;
		synchronized (lock) {
			bool = database.a(entity);
		}
		return bool;
	}

	/**
	 * Slashes are doubled first so the slash escapes added afterwards aren't doubled again. Single
	 * quotes are doubled, and each other listed character gets a slash prefix, so 50%_a' becomes
	 * 50/%/_a''.
	 */
	public static String escapeQuery(String input) {

		input = input.replace("/", "//");
		input = input.replace("'", "''");
		input = input.replace("[", "/[");
		input = input.replace("]", "/]");
		input = input.replace("%", "/%");
		input = input.replace("&", "/&");
		input = input.replace("_", "/_");
		input = input.replace("(", "/(");
		input = input.replace(")", "/)");

		return input;
	}

	@Override
	public boolean exists(Object object, String where) {
		boolean bool;
		synchronized (lock) {
			bool = database.a(object, where);
		}
		return bool;
	}

	@Override
	public boolean update(Object object, String where) {
		boolean bool;
		synchronized (lock) {
			bool = database.b(object, where);
		}
		return bool;
	}

}
