package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.UserInfo;

/**
 * Feed list under command 11108 (user ranking). The result is typed as UserInfo, and UserInfo is
 * passed as the model class.
 */
public class FeedRequest extends ListRequest<UserInfo> {

    public FeedRequest requestFeed(int page, String lastId, int pageSize, int follow, String ouserId) {
        // "type" is always sent. "ouserid" is sent only when it is non-empty.
        putParam("type", follow);
        if (!TextUtils.isEmpty(ouserId)) {
            putParam("ouserid", ouserId);
        }
        requestList(11108, page, lastId, pageSize, UserInfo.class);
        return this;
    }
}
