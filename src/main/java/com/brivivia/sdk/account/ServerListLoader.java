/*
 * Supplies pages of ResponseData to ListCallback: fetchData requests each page through
 * OpTypeRequest in MODE_ALTERNATE with the given index, page id and the base page size, and
 * returns null when the request is missing or unsuccessful.
 */
package com.brivivia.sdk.account;

import com.brivivia.sdk.api.request.OpTypeRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.common.model.ResponseData;

public class ServerListLoader extends ListCallback<ServerListLoader.ServerListView, ResponseData> {

    public ServerListLoader(ServerListView view) {
        super(view);
    }

    @Override
    protected PageResult<ResponseData> fetchData(int pageIndex, String pageId) {
        OpTypeRequest request = new OpTypeRequest();
        request = request.requestWithOpType(pageIndex, pageId, getPageSize(), OpTypeRequest.MODE_ALTERNATE);
        PageResult<ResponseData> pageResult = null;
        if (request != null && request.isSuccess()) {
            pageResult = request.getListener();
        }
        return pageResult;
    }

    /**
     * Adds nothing to the list listener; the view only receives list data.
     */
    public interface ServerListView extends ListCallback.DataListener<ResponseData> {

    }
}
