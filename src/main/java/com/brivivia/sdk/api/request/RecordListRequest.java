/*
 * Requests one page of command 806 with an optype parameter, which PagedListRequest parses into
 * NoticeInfo items.
 */
package com.brivivia.sdk.api.request;

import com.brivivia.sdk.common.model.NoticeInfo;

public class RecordListRequest extends PagedListRequest<NoticeInfo> {

    public static int MODE_FIRST = 0;
    public static int MODE_SECOND = 1;

    public RecordListRequest requestRecordList(int page, String lastId, int pageSize, int optype) {
        // Must come before requestPage, so that optype is already in the map that requestPage adds
        // and sends.
        putParam("optype", optype);
        return (RecordListRequest) super.requestPage(806, page, lastId, pageSize, NoticeInfo.class);
    }
}
