/*
 * Runnable that calls shareToQzone on the dialog's tencentApi with the prepared Bundle and a
 * QzoneListener; tencentApi must be set before run.
 */
package com.evbevo;

import android.app.Activity;
import android.os.Bundle;

class QzoneShareTask implements Runnable
{
    final DownloadDialog dialog;
    private final Bundle bundle;

    QzoneShareTask(DownloadDialog dialog, Bundle bundle)
    {
        this.dialog = dialog;
        this.bundle=bundle;
    }

    @Override
    public void run() {
        dialog.tencentApi.shareToQzone((Activity) dialog.context, bundle, new QzoneListener(this));
    }

}
