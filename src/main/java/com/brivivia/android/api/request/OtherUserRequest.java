/*
 * Fetches command 13105 as a paged CommentInfo list for another user, adding ouserid only when one
 * is given.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.CommentInfo;

public class OtherUserRequest extends ListRequest<CommentInfo> {
    /**
     * 请求其他用户相关信息
     */
    public OtherUserRequest requestOtherUser(int page, String lastId, int pageSize, String ouserId) {
        if (!TextUtils.isEmpty(ouserId)) {
            putParam("ouserid", ouserId);
        }
        requestList(13105, page, lastId, pageSize, CommentInfo.class);
        return this;
    }
}
