/*
 * Pages through ranking command 10115 as AppInfo items, with rankclass picking the ranking.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;

/**
 * 排行榜列表请求
 */
public class RankListRequest extends ListRequest<AppInfo> {

    public RankListRequest requestRank(int page, String lastId, int pageSize, int rankClass) {
        putParam("rankclass", rankClass);
        requestList(10115, page, lastId, pageSize, AppInfo.class);
        return this;
    }
}
