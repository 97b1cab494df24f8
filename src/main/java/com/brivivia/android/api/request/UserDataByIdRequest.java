/*
 * Runs paged list command 13103 for AppInfo items, adding "ouserid" only when the user id is
 * non-empty; otherwise the list is requested without it.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.AppInfo;

public class UserDataByIdRequest extends ListRequest<AppInfo> {
    public UserDataByIdRequest() {
    }
    public UserDataByIdRequest requestUserDataByUserId(int page, String oper, int count, String userId){
        if (!TextUtils.isEmpty(userId)){
            putParam("ouserid",userId);
        }
        requestList(13103,page,oper,count,AppInfo.class);
        return this;
    }
}
