/*
 * Runs paged list command 10110 for AppInfo items filtered by an integer time type.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppInfo;

public class TimeTypeRequest extends ListRequest<AppInfo> {

    public TimeTypeRequest requestTimeType(int page, String oper, int count, int timetype) {

        putParam("timetype", timetype);
        requestList(10110, page, oper, count, AppInfo.class);

        return this;
    }

}
