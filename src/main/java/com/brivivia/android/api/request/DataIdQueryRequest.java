/*
 * Runs paged list command 12104 filtered by a data id, yielding AppInfo items through ListRequest.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;

public class DataIdQueryRequest extends ListRequest<AppInfo> {

    public DataIdQueryRequest() {
    }
    public DataIdQueryRequest requestDataIdQuery(String dataid, int cmd, String page, int nextPage){

        putParam("dataid", dataid);
        super.requestList(12104, cmd, page, nextPage, AppInfo.class);
        return this;

    }


}
