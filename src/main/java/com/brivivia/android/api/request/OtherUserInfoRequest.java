/*
 * Runs paged list command 13102 for AppInfo items tied to the given user id.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.AppInfo;

public class OtherUserInfoRequest extends ListRequest<AppInfo>
{
	public OtherUserInfoRequest()
	{
	}

	public OtherUserInfoRequest requestByUserId(int page, String oper, int count, String userId)
	{

		// Without a user id, the list request is sent with no "ouserid".
		if (!TextUtils.isEmpty(userId))
		{
			putParam("ouserid", userId);
		}

		requestList(13102, page, oper, count, AppInfo.class);
        return this;
	}

}
