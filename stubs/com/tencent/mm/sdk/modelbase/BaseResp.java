// Stand-in for the WeChat SDK (not served): WeChat's answer; errCode 0 is success.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
    public String transaction;
}
