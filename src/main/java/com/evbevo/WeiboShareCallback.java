/*
 * Reports a Weibo share result as a toast for cancel or completion; a WeiboException is only
 * printed to standard output.
 */
package com.evbevo;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboShareCallback implements WeiboAuthListener {
    final DownloadDialog dialog;

    WeiboShareCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        AppUtils.showToast(dialog.context, "取消分享");
    }

    @Override
    public void onComplete(Bundle values) {
        // Any completion counts as success, whatever the bundle holds.
        AppUtils.showToast(dialog.context, "分享成功");
    }

    @Override
    public void onWeiboException(WeiboException e) {
        System.out.println(e.getMessage());
    }

}
