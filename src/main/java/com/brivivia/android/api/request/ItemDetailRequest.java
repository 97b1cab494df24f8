package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.model.CommentInfo;

/**
 * 评论回复列表
 */
public class ItemDetailRequest extends ListRequest<CommentInfo> {


    public ItemDetailRequest requestItemDetail(int page, String lastId, int pageSize, String id) {
        //评论回复列表
        putParam("id", "" + id);
        // The list is parsed as CommentInfo, matching the class type ListRequest<CommentInfo>.
        super.requestList(10906, page, lastId, pageSize, CommentInfo.class);
        return this;
    }
}
