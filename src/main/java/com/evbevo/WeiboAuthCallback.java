/*
 * Handles the result of the Weibo SSO authorization started from the sharing dialog. A valid token
 * is stored in the dialog and saved to preferences; other outcomes show a toast.
 */
package com.evbevo;

import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {

    final DownloadDialog dialog;

    WeiboAuthCallback(DownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        AppUtils.showToast(dialog.context, "取消授权");
    }

    @Override
    public void onComplete(Bundle values) {
        dialog.token = Oauth2AccessToken.parseAccessToken(values);
        // Success only stores and reports the token; no share is sent from here.
        if (dialog.token.isSessionValid()) {
            dialog.preferences.saveShareToken(dialog.token);
            AppUtils.showToast(dialog.context, "授权成功");
        } else {
            String code = values.getString("code");
            String message = "授权失败";
            // The code from the result bundle, when present, is appended to the failure text.
            if (!TextUtils.isEmpty(code)) {
                message = message + "\nObtained the code: " + code;
            }
            AppUtils.showToast(dialog.context, message);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        System.out.println(e.getMessage());
    }

}
