/*
 * Asks for one page of AppInfo items as command 10108 through the shared list request in
 * ListRequest.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;

/**
 * 首页精品游戏列表
 */
public class AppPageRequest extends ListRequest<AppInfo> {

    public AppPageRequest loadPage(int page, String lastId, int pageSize) {
        requestList(10108, page, lastId, pageSize, AppInfo.class);
        return this;
    }
}
