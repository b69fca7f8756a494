/*
 * Click handler for an update dialog's confirm button, holding the context, dialog, preferences
 * and downloaded APK given at construction.
 */
package com.evbevo;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

/** Update confirm button listener — reports Umeng event, dismisses, resets prompt counter, then opens installer. */
class UpdateConfirmListener implements View.OnClickListener {

    private final Context context;
    private final CustomDialog dialog;
    private final AppPreferences preferences;
    private final File apkFile;

    UpdateConfirmListener(Context context, CustomDialog dialog, AppPreferences prefs, File apk) {
        this.context = context;
        this.dialog = dialog;
        this.preferences = prefs;
        this.apkFile = apk;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(context, "ban_ben_update");
        dialog.dismiss();
        // Stores 0 as the version prompt count, the value getVersionPromptNum returns, before the
        // installer starts.
        preferences.setVersionPromptNum(0);
        // apkFile must exist at click time, because installApk passes its file URI straight to the
        // installer.
        FileUtils.installApk(context, apkFile);
    }
}
