/*
 * Runs paged list command 13106 for NewsArticle items, adding "ouserid" only when the user id is
 * non-empty; otherwise the list is requested without it.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import com.brivivia.android.common.model.NewsArticle;

public class UserInfoByIdRequest extends ListRequest<NewsArticle>
{
	public UserInfoByIdRequest()
	{
	}

	public UserInfoByIdRequest requestUserInfoByUserId(int page, String oper, int count, String userId)
	{

		if (!TextUtils.isEmpty(userId))
		{
			putParam("ouserid", userId);
		}

		requestList(13106, page, oper, count, NewsArticle.class);
        return this;
	}

}
