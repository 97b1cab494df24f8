/*
 * Requests the paged activity list for command 10201, tagged with the current user's channel id
 * when one is known.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.ActivityInfo;
import com.brivivia.sdk.common.account.UserInfo;
import com.brivivia.sdk.common.account.UserManager;

public class ChannelInfoRequest extends ListRequest<ActivityInfo> {

    public ChannelInfoRequest requestChannelInfo(int page, String oper, int count)
    {
        UserInfo userInfo = UserManager.getCurrentUser();
        // With no current user, or an empty channel id, the request goes out without
        // "userchannelid".
        if (userInfo != null) {
            if(!TextUtils.isEmpty(userInfo.getUserChannelId())) {
                putParam("userchannelid", userInfo.getUserChannelId());
            }
        }

        requestList(10201, page, oper, count, ActivityInfo.class);

        return this;
    }

}
