/*
 * Loads pages of AppInfo through AppPageRequest for a RequestLoader list. fetchData passes the
 * page number, the tag and the base page size to the request, and returns its PageResult, or null
 * when the request fails.
 */
package com.brivivia.android.presenter;

import com.brivivia.android.api.request.AppPageRequest;
import com.brivivia.android.common.model.AppInfo;
import com.brivivia.android.common.request.RequestLoader;
import com.brivivia.sdk.common.base.ListCallback;
import com.brivivia.sdk.common.model.PageResult;

/**
 * APP列表数据加载
 */
public class AppListLoader extends RequestLoader<AppListLoader.AppListCallback, AppInfo> {

    public AppListLoader(AppListCallback view) {
        super(view);
    }

    @Override
    protected PageResult<AppInfo> fetchData(int loadPageNum, String tag) {
        final AppPageRequest request = new AppPageRequest().loadPage(loadPageNum, tag, getPageSize());
        return request.isSuccess() ? request.getResult() : null;
    }

    public interface AppListCallback extends ListCallback.DataListener<AppInfo> {

    }
}
