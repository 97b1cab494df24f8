/*
 * Runs paged list command 12102 for a keyword, yielding AppSummary items through ListRequest.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AppSummary;

public class KeywordQueryRequest extends ListRequest<AppSummary> {

    public KeywordQueryRequest() {
    }
    public KeywordQueryRequest requestKeywordQuery(String keyword, int cmd, String userId, int count){

        putParam("keyword", keyword);
        super.requestList(12102, cmd, userId, count, AppSummary.class);
        return this;

    }
}
