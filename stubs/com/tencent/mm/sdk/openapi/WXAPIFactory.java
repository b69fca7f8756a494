// Stand-in for the WeChat SDK (not served): no WeChat app is reached. The service answers as a
// WeChat that can share to the timeline; handleIntent keeps the handler; sendReq keeps each
// request in lastRequest and answers the handler with errCode 0 when the request holds a message
// with a media object (else it refuses the request, as for a bad one).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
    public static volatile BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler h) {
                handler = h;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                if (!(req instanceof SendMessageToWX.Req) || ((SendMessageToWX.Req) req).message == null
                        || ((SendMessageToWX.Req) req).message.mediaObject == null) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.transaction = req.transaction;
                if (handler != null) {
                    handler.onResp(resp);
                }
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0x21020001;
            }
        };
    }
}
