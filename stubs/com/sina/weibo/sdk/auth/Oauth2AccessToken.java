// Stand-in for the Sina Weibo SDK (not served): a sign-in token. It keeps what it is given; it is
// valid while it has a token and its expiry time (ms since the epoch) is still ahead.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String uid = "";
    private String token = "";
    private long expiresTime;

    /** Reads "uid", "access_token" and "expires_in" (seconds from now). */
    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken t = new Oauth2AccessToken();
        t.setUid(values.getString("uid", ""));
        t.setToken(values.getString("access_token", ""));
        String expiresIn = values.getString("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            t.setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
        }
        return t;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
