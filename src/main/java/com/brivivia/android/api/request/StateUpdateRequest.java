/*
 * Runs paged list command 12113 for AccountBindInfo items, filtered by an integer state.
 */
package com.brivivia.android.api.request;

import com.brivivia.android.common.model.AccountBindInfo;

public class StateUpdateRequest extends ListRequest<AccountBindInfo> {

    public StateUpdateRequest requestStateUpdate(int page, String oper, int count, int state) {

        putParam("state", state);
        requestList(12113, page, oper, count, AccountBindInfo.class);

        return this;
    }

}
