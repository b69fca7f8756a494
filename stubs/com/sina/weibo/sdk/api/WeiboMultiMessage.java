// Stand-in for the Sina Weibo SDK (not served): the parts of a Weibo share.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
