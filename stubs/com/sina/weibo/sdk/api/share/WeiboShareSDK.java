// Stand-in for the Sina Weibo SDK (not served): no Weibo app or server is reached. sendRequest
// keeps the request in lastRequest and reports to the listener: complete when the message has a
// text or a picture, else an error.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

public class WeiboShareSDK {
    public static volatile SendMultiMessageToWeiboRequest lastRequest;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return true;
            }

            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request,
                                       AuthInfo authInfo, String token, WeiboAuthListener listener) {
                lastRequest = request;
                WeiboMultiMessage m = request.multiMessage;
                if (m != null && ((m.textObject != null && m.textObject.text != null)
                        || (m.imageObject != null && m.imageObject.bitmap != null))) {
                    listener.onComplete(new Bundle());
                    return true;
                }
                listener.onWeiboException(new WeiboException("empty message"));
                return false;
            }
        };
    }
}
