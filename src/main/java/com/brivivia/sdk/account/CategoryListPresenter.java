/*
 * Supplies pages of NoticeInfo to a ListCallback list by running RecordListRequest in MODE_SECOND
 * with the requested page, the keyword and the base class's page size.
 */
package com.brivivia.sdk.account;

import com.brivivia.sdk.api.request.RecordListRequest;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.NoticeInfo;
import com.brivivia.sdk.common.model.PageResult;

public class CategoryListPresenter extends ListCallback<CategoryListPresenter.CategoryListView, NoticeInfo> {

    public CategoryListPresenter(CategoryListView view) {
        super(view);
    }

    public interface CategoryListView extends ListCallback.DataListener<NoticeInfo> {

    }

    @Override
    protected PageResult<NoticeInfo> fetchData(int page, String keyword) {
        RecordListRequest request = new RecordListRequest().requestRecordList(page, keyword, getPageSize(),RecordListRequest.MODE_SECOND);
        // A failed request returns null rather than a page.
        if (null != request && request.isSuccess()) {
            return request.getListener();
        } else {
            return null;
        }
    }
}
