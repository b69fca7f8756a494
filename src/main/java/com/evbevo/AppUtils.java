/*
 * Static helpers for screen metrics, keyboard control, toasts, date formatting, file deletion, app
 * version lookup and a Base64 encoding with a per-byte offset. The toast and lastCallTime fields
 * keep state between calls, and encodeToBytes and decodeBase64String undo each other. showKeyboard
 * and alignOverlay return at once and leave the work to ShowKeyboardTask and TextAnchorListener,
 * which run later.
 */
package com.evbevo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;

import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class AppUtils {
	/**
	 * One Toast is reused across calls, so a new message replaces the text of the current toast
	 * instead of queuing another.
	 */
	static Toast toast = null;
	static long toastTimestamp = 0;

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static int getSdkVersion() {
		try {
			return Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static String getDeviceModel() {
		try {
			return Build.MODEL;
		} catch (NumberFormatException e) {
			return AppConfig.EMPTY_STRING;
		}
	}

	public static void showKeyboard(final Context context, final EditText editText) {
		final InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		// A fresh Timer runs ShowKeyboardTask once after 500 ms on the Timer's own thread, so this
		// method returns before the keyboard request is made.
		new Timer().schedule(new ShowKeyboardTask(inputMethodManager, editText), 500);
	}

	public static void hideKeyboard(Context context, EditText editText) {
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	/**
	 * Queues a GET with no request body; both attached listeners have empty bodies, so the
	 * response and any error are ignored.
	 */
	public static void addStringRequest(final RequestQueue queue, String url) {
		JsonObjectRequest request = new JsonObjectRequest(Method.GET, url, (JSONObject) null, new JsonResponseListener(),
				new ErrorResponseListener());
		queue.add(request);
	}

	public static void showToast(Context context, String message) {
		if (context == null) {
			return;
		}
		if (toast == null) {
			toast = Toast.makeText(context.getApplicationContext(), message,
					Toast.LENGTH_SHORT);
			toast.show();
			System.currentTimeMillis();
		} else {
			long currentTime = System.currentTimeMillis();
			// An empty message re-shows the current toast with its previous text unchanged; any
			// other message replaces the text first.
			if (message != null && message.equals("")) {
				if (currentTime - 0 > 0) {
					toast.show();
				}
			} else {
				toast.setText(message);
				toast.show();
			}

		}

	}

	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel: 15.3 dp at density 2.0 gives
		// 30.6 + 0.5 = 31.1, so 31.
		return (int) (dp * scale + 0.5f);
	}

	public static int pxToDp(Context context, float px) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (px / scale + 0.5f);
	}

	public static String formatRelativeTime(Date releaseTime, Date currentTime) {
		String formattedTime = null;
		if (releaseTime == null || currentTime == null) {
			return formattedTime;
		}
		long createTime = releaseTime.getTime();
		long timeNow = currentTime.getTime();
		// Thresholds run from smallest to largest and the first match wins: a 90000 ms difference
		// gives 90000/1000/60 = 1 and 1分钟前, while 7 days (604800000 ms) or more falls through to a
		// month-day date. A release time later than currentTime gives a negative difference and
		// lands in the seconds branch.
		long timeDifference = timeNow - createTime;

		if (timeDifference < 60 * 1000) {
			formattedTime = timeDifference / 1000 + "秒前";
		} else if (timeDifference < 60 * 60 * 1000) {
			formattedTime = timeDifference / 1000 / 60 + "分钟前";
		} else if (timeDifference < 24 * 60 * 60 * 1000) {
			formattedTime = timeDifference / 60 / 60 / 1000 + "小时前";
		} else if (timeDifference < 7 * 24 * 60 * 60 * 1000) {
			formattedTime = timeDifference / 1000 / 60 / 60 / 24 + "天前";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			// The fixed GMT+08:00 zone is used instead of the device zone, so the month-day shown
			// doesn't change with the device setting.
			sdf.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			formattedTime = sdf.format(releaseTime);
		}
		return formattedTime;
	}

	public static String getCurrentDateTime() {
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		return formatter.format(curDate);
	}

	public static String getCurrentDate() {
		Date curDate = new Date(System.currentTimeMillis());
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		return formatter.format(curDate);
	}

	public static void deleteFilesIn(File file) {
		if (file != null && file.exists() && file.isDirectory()) {
			// Only direct children are deleted; a subdirectory that still has contents stays,
			// because File.delete fails on a non-empty directory.
			for (File item : file.listFiles()) {
				item.delete();
			}
		}
	}

	private static long lastCallTime = 0;

	/**
	 * Returns true when called within 800 ms of the last call that returned false, and only a
	 * false result moves lastCallTime. Calls at 1000, 1500 and 1900 ms return false, true (500 ms
	 * gap) and false (900 ms gap).
	 */
	public static boolean isDebounced() {
		long nowTime = System.currentTimeMillis();
		long ts = nowTime - lastCallTime;
		if (0 < ts && ts < 800) {
			return true;
		}
		lastCallTime = nowTime;
		return false;
	}

	public static Date parseDateTime(String dateTime) {
		// Returns null if the text doesn't match yyyy-MM-dd HH:mm:ss; the stack trace is printed
		// and the failure is not rethrown.
		Date parsed = null;
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		try {
			return simpleDateFormat.parse(dateTime);
		} catch (ParseException exception) {
			exception.printStackTrace();
		}
		return parsed;
	}

	public static byte[] encodeBase64(String content) {
		byte[] encoded = null;
		try {
			encoded = Base64.encode(content.getBytes("UTF-8"), Base64.DEFAULT);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encoded;
	}

	/**
	 * Base64-encodes the UTF-8 bytes, then adds 2 to every output byte, so the character A (65)
	 * becomes 67. Returns null only if the encoding step produced null.
	 */
	public static byte[] encodeToBytes(String content) {
		byte[] encoded = encodeBase64(content);
		if (encoded != null) {
			for (int i = 0; i < encoded.length; i++) {
				byte a = (byte) (encoded[i] >> 2);
				encoded[i] = (byte) (encoded[i] + 2);
				byte b = (byte) (a << 9);
			}
			return encoded;
		}
		return null;
	}

	/**
	 * Undoes encodeToBytes by subtracting 2 from each byte before Base64-decoding. The subtraction
	 * edits the caller's array in place, so the same array can't be decoded twice.
	 */
	public static String decodeBase64String(byte[] contenByte) {
		// base64解码
		for (int i = 0; i < contenByte.length; i++) {
			byte a = (byte) (contenByte[i] << 2);
			contenByte[i] = (byte) (contenByte[i] - 2);
			byte b = (byte) (a >> 9);
		}
		String decoded = null;
		try {
			decoded = new String(Base64.decode(contenByte, Base64.DEFAULT), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return decoded;
	}

	/**
	 * 确保某个目录存在，如果不存在就新建
	 */
	public static void ensureDirectory(String path) {
		File fileDirectory = new File(path);
		if (!fileDirectory.exists()) {
			fileDirectory.mkdirs();
		}
	}

	/**
	 * 判断所给路径下的所给的文件或是文件夹是否存在
	 * 
	 * @param path
	 *            文件的路径
	 * @return 给定的文件是存在的
	 */
	public static boolean fileExists(String path) {
		File file = new File(path);
		return file.exists();
	}

	/**
	 * 递归删除文件或是文件夹
	 * 
	 * @param file
	 */
	public static void deleteRecursively(File file) {
		// Works depth-first: children are removed before their directory, because File.delete
		// fails on a non-empty directory. A null listing is treated like an empty one, and a path
		// that is neither file nor directory is left alone.
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();
				return;
			}
			for (int i = 0; i < files.length; i++) {
				deleteRecursively(files[i]);
			}
			file.delete();
		}
	}

	/** * 获取应用程序版本名称信息 * @param context * @return 当前应用的版本名称 */
	public static String getVersionName(Context context) {
		// Falls back to the empty string if the package lookup fails; getVersionCode does the same
		// with 0.
		String versionName = AppConfig.EMPTY_STRING;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/** * 获取应用程序版本号 * @param context * @return 当前应用的版本号 */

	public static int getVersionCode(Context context) {
		int versionCode = 0;
		PackageManager packageManager = context.getPackageManager();
		try {
			PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null) {
				versionCode = packageInfo.versionCode;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static void alignOverlay(Context context, final View target, final View overlay) {

		if (target instanceof TextView) {
			// A true tag arms TextAnchorListener for one placement, and only TextView targets get
			// a listener.
			target.setTag(true);
			TextAnchorListener textAnchorListener = new TextAnchorListener(target, overlay);
			target.getViewTreeObserver().addOnGlobalLayoutListener(textAnchorListener);
		}

	}

	public static int getCpuCoreCount() {
		int cores;
		try {
			// Counts the entries under /sys/devices/system/cpu/ that CpuCoreFilter accepts; any
			// exception, including one from a null listing, yields 1.
			cores = new File("/sys/devices/system/cpu/").listFiles(new CpuCoreFilter()).length;
		} catch (Exception e) {
			e.printStackTrace();
			cores = 1;
		}
		return cores;
	}

}
