package com.evbevo;

import android.view.View;

class ShareErrorListener implements com.a.a.x {
    final DownloadDialog dialog;
    ShareErrorListener(DownloadDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void a(com.a.a.ad error) {
        dialog.errorView.setVisibility(View.VISIBLE);
        dialog.toggleLoading(false);
    }

}
