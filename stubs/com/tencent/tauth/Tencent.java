// Stand-in for the QQ SDK (not served): no QQ app is reached. shareToQzone keeps the request in
// lastShareParams and reports to the listener on the main thread, complete when the request has a
// title and a target URL.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Tencent {
    public static volatile Bundle lastShareParams;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQzone(Activity activity, final Bundle params, final IUiListener listener) {
        lastShareParams = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (params.getString("title") != null && params.getString("targetUrl") != null) {
                    listener.onComplete(new JSONObject());
                } else {
                    listener.onError(new UiError(-6, "title or targetUrl missing", null));
                }
            }
        });
    }
}
