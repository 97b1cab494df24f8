package cn.sharesdk.wechat.utils;

/** Stand-in for the WeChat media message that ShareSDK's WeChat module passes on. */
public class WXMediaMessage {

    public Object mediaObject;
}
