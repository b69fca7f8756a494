package com.evbevo;

import android.content.Context;
import android.view.View;

import java.io.File;

/** Install button listener — opens the installer for the given APK. */
class InstallClickListener implements View.OnClickListener {

    private final Context context;
    private final File apkFile;

    InstallClickListener(Context context, File apk) {
        this.context = context;
        this.apkFile = apk;
    }

    @Override
    public void onClick(View v) {
        // Unlike UpdateConfirmListener, this dismisses no dialog and reports no event.
        FileUtils.installApk(context, apkFile);
    }
}
