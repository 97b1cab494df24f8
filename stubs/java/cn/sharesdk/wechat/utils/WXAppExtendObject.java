package cn.sharesdk.wechat.utils;

/** Stand-in for the WeChat app-extend media object (ShareSDK's WeChat module). */
public class WXAppExtendObject {

    public String extInfo;
}
