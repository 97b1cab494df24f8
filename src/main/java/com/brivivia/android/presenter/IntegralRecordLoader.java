/*
 * Loads pages of ListItemInfo through TypedListRequest, choosing the request type from the type
 * fixed at construction. fetchData returns the request's PageResult, or null when it fails.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.ListRequest;
import com.brivivia.android.api.request.TypedListRequest;
import com.brivivia.android.common.model.ListItemInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

/**
 * 通用列表数据加载
 */
public class IntegralRecordLoader extends RequestLoader<IntegralRecordLoader.ItemListCallback, ListItemInfo> {
    /**
     * 列表类型，为0时请求类型1，否则请求类型2
     */
    private int type;

    public IntegralRecordLoader(ItemListCallback view, int type) {
        super(view);
        // type is set only here and read on every fetch, so one loader always requests the same
        // list type.
        this.type = type;
    }

    @Override
    protected PageResult<ListItemInfo> fetchData(int loadPageNum, String tag) {
        final ListRequest request = new TypedListRequest().loadWithType(loadPageNum, tag, getPageSize(),
                type == 0 ? 1 : 2);
        return request.isSuccess() ? request.getResult() : null;
    }

    public interface ItemListCallback extends ListCallback.DataListener<ListItemInfo> {
    }
}
