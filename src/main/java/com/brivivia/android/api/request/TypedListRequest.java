/*
 * Asks for a page of ListItemInfo as command 11104. putParam adds the type value before
 * requestList is called.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.ListItemInfo;

/**
 * 积分收支记录，type 1: 收入，2: 支出
 */
public class TypedListRequest extends ListRequest<ListItemInfo> {

    public TypedListRequest loadWithType(int page, String lastId, int pageSize, int type) {
        putParam("type", type);
        requestList(11104, page, lastId, pageSize, ListItemInfo.class);
        return this;
    }
}
