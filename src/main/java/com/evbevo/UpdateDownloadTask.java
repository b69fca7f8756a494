/*
 * Downloads an update file in the background and then asks the user to install it. startUpdate
 * acts only on network type 1: it clears the version directory, takes the version from the file
 * name and executes with the URL and file name. doInBackground saves the HTTP GET response through
 * downloadFile. onPostExecute passes the file to onDownloadComplete, which keeps it only if its
 * size equals the reported content length. It then shows either a forced dialog or a normal
 * install dialog, limited by a stored prompt count and a version comparison.
 */
package com.evbevo;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateDownloadTask extends AsyncTask {
	/**
	 * Text before the first '-' of the file name; for "2.1-app.apk" it is "2.1". It is later
	 * parsed with Float.valueOf.
	 */
	private String newVersion = "";
	private AppPreferences settings;
	private Context context;
	private String introduction;
	/**
	 * Comes from the response's Content-Length; HttpURLConnection gives -1 when that header is
	 * absent, and then no saved file can match it.
	 */
	private long contentLength;

	public static void showInstallDialog(final Context context, final File file) {
		final AppPreferences settings = AppPreferences
				.getInstance(context);
		final CustomDialog dialog = new CustomDialog(context);
		dialog.show(
				context.getResources().getString(
						R.string.common_update_alert_title),
				settings.getDownloadIntroduction(),
				context.getResources().getString(R.string.confirm),
				context.getResources().getString(R.string.cancel), false);
		dialog.setConfirmClickListener(new UpdateConfirmListener(context,
				dialog, settings, file));
		dialog.setCancelClickListener(new UpdateCancelListener(context, dialog));
		// 保存本次提示的日期
		settings.setCancelUpdateDay(AppUtils.getCurrentDate());
	}

	public static void showForceUpdateDialog(final Context context, final File file) {
		AppPreferences settings = AppPreferences
				.getInstance(context);
		// Resets the prompt counter before the forced dialog is shown.
		settings.setVersionPromptNum(0);
		CustomDialog dialog = new CustomDialog(
				context);
		// A null cancel text and a final true, together with cancel and outside-touch turned off,
		// leave confirm as the way out; the back key goes to BackKeyListener.
		dialog
				.show(context.getResources().getString(
						R.string.common_update_alert_title), context
						.getResources()
						.getString(R.string.common_update_force_alert),
						context.getResources().getString(R.string.confirm),
						null, true);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setConfirmClickListener(new InstallClickListener(context,
				file));
		dialog.setKeyListener(new BackKeyListener(dialog,
				context));
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * The fields stay unset until startUpdate runs, and onPostExecute relies on the context and
	 * settings set there.
	 */
	public UpdateDownloadTask() {
	}

	/*下载完毕后的逻辑*/
	protected void onDownloadComplete(File result) {
		super.onPostExecute(result);
		if (result != null) {
			// A size mismatch marks an incomplete download, so the file is deleted instead.
			if (result.length() == contentLength) {
				settings.setVersionPromptNum(0);// 新版本重置提示计数
				settings.getCancelUpdateDay();
				settings.setDownloadVersion(true);
				settings.setDownloadIntroduction(introduction);
				int num = settings.getVersionPromptNum();
				Float newVersionFloat = Float.valueOf(newVersion);
				Float savedVersionFloat = Float.valueOf(settings
						.getNewestVersion());
				// A forced update skips the prompt counting entirely.
				if (ApkDownloader.forceUpdate != null
						&& ApkDownloader.forceUpdate.equals("1")) {
					settings.setNewestVersion(newVersion);
					showForceUpdateDialog(this.context, result);
				} else {
					// Below three prompts, the count goes up by one and the dialog is shown again;
					// otherwise the dialog is shown only for a higher version number, with the
					// count restarting at 1.
					if (num < 3) {
						settings.setVersionPromptNum(++num);
						settings.setNewestVersion(newVersion);
						showInstallDialog(context, result);
					} else if (newVersionFloat > savedVersionFloat) {
						settings.setVersionPromptNum(1);
						settings.setNewestVersion(newVersion);
						showInstallDialog(context, result);// 最新版本提示
					}
				}
			} else {
				if(result.exists()){
					result.delete();
				}
			}
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		onDownloadComplete((File) result);
	}

	protected File downloadFile(String... strings) {
		InputStream is = null;
		try {
			URL url = new URL(strings[0]);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(60000);
			conn.setConnectTimeout(15000);
			conn.setRequestMethod("GET");
			conn.connect();
			is = conn.getInputStream();
			// Read after the stream opens; any failure above leaves is null, so the method returns
			// null and onDownloadComplete does nothing.
			contentLength = conn.getContentLength();
		} catch (Exception e) {
			e.printStackTrace();
		}
		File file = null;
		if (is != null) {
			try {
				file = FileUtils.saveStreamToFile(context, strings[1], is,
						AppConfig.VERSION_DIR);
				// Closed only after saving succeeds.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return downloadFile((String[]) params);
	}

	/*开启下载*/
	public void startUpdate(Context context, String downloadUrl,
			String fileName, String introduction) {
		// For any other network type the task is never executed.
		if (AppConfig.networkType == 1) {
			this.context = context;// 初始化context
			settings = AppPreferences.getInstance(context);
			/*清理旧版本*/
			File[] apks = new File(AppConfig.VERSION_DIR).listFiles();
			if (apks != null && apks.length > 0) {
				for (int i = 0; i < apks.length; i++) {
					apks[i].delete();
				}
			}
			settings.setDownloadVersion(false);
			this.newVersion = fileName.split("-")[0];
			this.introduction = introduction;
			// An AsyncTask instance can be executed only once, so each update needs a new
			// UpdateDownloadTask.
			execute(new String[] { downloadUrl, fileName });
		}
	}
}
