// Stand-in for the Sina Weibo SDK (not served): no Weibo app or server is reached. authorize
// signs in at once with a stand-in token valid for a day and reports it to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity, AuthInfo authInfo) {
    }

    public void authorize(WeiboAuthListener listener) {
        Bundle values = new Bundle();
        values.putString("uid", "stand-in");
        values.putString("access_token", "stand-in-token");
        values.putString("expires_in", "86400");
        listener.onComplete(values);
    }
}
