/*
 * Supplies NoticeInfo pages to a DataView by implementing the fetchData hook of ListCallback: each
 * call requests one page through RecordListRequest in MODE_FIRST, passing the page number, update
 * time and the base class's page size.
 */
package com.brivivia.sdk.account;

import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.NoticeInfo;
import com.brivivia.sdk.common.model.PageResult;
import com.brivivia.sdk.api.request.RecordListRequest;

public class DataPresenter extends ListCallback<DataPresenter.DataView, NoticeInfo> {

    /**
     * 数据回调接口。
     */
    public interface DataView extends DataListener<NoticeInfo> {
    }

    public DataPresenter(DataView view) {
        super(view);
    }

    @Override
    protected PageResult<NoticeInfo> fetchData(int page, String updateTime) {
        RecordListRequest request = new RecordListRequest().requestRecordList(page, updateTime, getPageSize(), RecordListRequest.MODE_FIRST);
        // A null request or a failed one both yield null rather than an empty page.
        if (request != null && request.isSuccess()) {
            return request.getListener();
        }
        return null;
    }
}
