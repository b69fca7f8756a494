/*
 * Thin wrapper over android.util.Log, plus reading and writing one crash log file at a fixed path;
 * the read and write helpers report their own failures through error() rather than throwing.
 */
package com.evbevo;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.FileReader;
import java.io.FileWriter;

public class AppLogger {

	static final String TAG = "Debug";
	static final boolean DEBUG_ENABLED = true;
	@SuppressLint("SdCardPath")
	static final String CRASH_LOG_PATH = "/data/data/com.wanshitech.bitwireless/crash.log";

	/**
	 * 读取日志
	 * 
	 * @return
	 */
	public static String readCrashLog() {
		// Stays empty if the file can't be opened or read, so callers get an empty string instead
		// of an exception.
		String content = "";
		try (FileReader reader = new FileReader(CRASH_LOG_PATH)) {
			char[] buffer = new char[4096];
			StringBuffer contentBuffer = new StringBuffer();
			int count;
			// Reads in 4096-char chunks and appends only the count actually read, so a short final
			// chunk adds no stale characters.
			while (-1 != (count = reader.read(buffer))) {
				contentBuffer.append(buffer, 0, count);
			}
			content = contentBuffer.toString();

			return content;
		} catch (Exception e) {
			AppLogger.error(TAG, "flushCrashLogAbsolutely::" + e.getMessage());
		}

		return content;
	}

	/**
	 * 写入日志
	 * 
	 * @param log
	 */
	public static void writeCrashLog(String log) {
		try {
			// The false argument truncates the file, so each call replaces the previous log rather
			// than appending to it.
			FileWriter writer = new FileWriter(
					CRASH_LOG_PATH, false);
			writer.write(log);
			writer.flush();
			writer.close();
		} catch (Exception e) {
			AppLogger.error(TAG, "flushCrashLogAbsolutely::" + e.getMessage());
		}
	}

	public static void debug(String tag, String message) {

		Log.d(tag, message);

	}

	public static void error(String tag, String message) {

		Log.e(tag, message);

	}

	public static void verbose(String tag, String message) {

		Log.v(tag, message);

	}

	public static void warn(String tag, String message) {

		Log.w(tag, message);

	}

	public static void info(String tag, String message) {

		Log.i(tag, message);

	}

}
