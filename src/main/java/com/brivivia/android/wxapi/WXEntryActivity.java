/*
 * Handles requests that the WeChat SDK forwards from the WeChat app. A "get message" request
 * relaunches this app through its own package launch intent, and a "show message" request shows
 * the extra info of an app-extend payload as a toast.
 */
package com.brivivia.android.wxapi;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.brivivia.framework.util.ToastUtils;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName()));
        }
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            ToastUtils.show(((WXAppExtendObject) msg.mediaObject).extInfo);
        }
    }
}
