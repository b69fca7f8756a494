/*
 * Constants and mutable static state shared across the app: the database file name and version
 * that DatabaseManager opens, external-storage directories built once at class load, and the
 * screen size that CustomDialog uses for sizing. The static fields are plain, unsynchronized
 * globals that any caller can change.
 */
package com.evbevo;

import android.os.Environment;

public class AppConfig {

	// 内置数据库
	public static final String APK_FILE_NAME = "xm4399_cartoon.apk";
	public static final int DB_VERSION = 3;
	public static final String DB_FILE_NAME = "xm4399_cartoon.db";
	public static final String COMIC_LIST_NAME = "comicList";
	public static final String EXIT_APP_ACTION = "action_xm4399_cartoon_exit_app";

	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int DELAY_MS = 3 * 1000;

	// 分享
	public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
	public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	public static final String QQ_APP_ID_ALT = "YOUR_ALT_APP_ID";
	public static final String WEBSITE_URL = "http://www.comic-portal.example";

	public static final String EMPTY_STRING = "";
	public static int networkType = 0;

	/**
	 * Evaluated once when the class loads, and every directory below appends to it, so
	 * DATABASE_DIR becomes the external storage path followed by 4399Cartoon/Database/.
	 */
	private static final String SDCARD_DIR = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/";
	public static final String APP_DIR = SDCARD_DIR + "4399Cartoon" + "/";

	public static final String DATABASE_DIR = APP_DIR + "Database" + "/";
	public static final String VERSION_DIR = APP_DIR + "Version" + "/";

	/**
	 * These stay 0 until something assigns them; CustomDialog subtracts from them and divides them
	 * to size its window.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;

	public static boolean watchHistoryChanged = true;
	public static boolean collectsChanged = true;
	public static boolean collectNewFlagChanged = false;

}
