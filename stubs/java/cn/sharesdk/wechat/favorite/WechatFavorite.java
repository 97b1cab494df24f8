package cn.sharesdk.wechat.favorite;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's WechatFavorite platform (ShareSDK is not served by any registry). */
public class WechatFavorite extends Platform {

    public static final String NAME = "WechatFavorite";

    public WechatFavorite() {
        super(NAME, "com.tencent.mm");
    }
}
