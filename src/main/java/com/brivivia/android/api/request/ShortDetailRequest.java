/*
 * Loads a short item's comments with list command 10903. When cmd is 1, it also asks for the item
 * itself with command 10902, and onDataParsed turns the reply into shortInfo.
 */
package com.brivivia.android.api.request;

import android.text.TextUtils;

import java.util.Hashtable;

import com.brivivia.android.common.model.CommentInfo;
import com.brivivia.android.common.model.NewsArticle;

public class ShortDetailRequest extends ListRequest<CommentInfo>
{
	/**
	 * Short type codes 0 and 1.
	 */
	public static int TYPE_FIRST = 0;
	public static int TYPE_SECOND = 1;

	private NewsArticle shortInfo;

	public ShortDetailRequest()
	{
	}

	public ShortDetailRequest requestShortDetail(String shortId, int shortType, int cmd,
			String oper, int count)
	{

		// the first page also requests the detail itself
		if (cmd == 1)
		{
			// The 10902 table is added through addRequest before the list command is started.
			Hashtable<String, Object> ht = new Hashtable<String, Object>();
			ht.put("cmd", 10902);
			addRequest(ht);
		}

		putParam("id", shortId);
		putParam("shorttype", shortType);
		super.requestList(10903, cmd, oper, count, CommentInfo.class);
        return this;
	}

	public NewsArticle getShortInfo()
	{
		return shortInfo;
	}

	public void setShortInfo(NewsArticle shortInfo)
	{
		this.shortInfo = shortInfo;
	}

	/**
	 * Overrides without calling super: any non-empty result that reaches here is parsed as a
	 * NewsArticle into shortInfo, whatever its cmd.
	 */
	@Override
	protected void onDataParsed(int cmd, String result, String msg)
	{
		if (!TextUtils.isEmpty(result)) {
			setShortInfo(NewsArticle.fromJson(result));
		}
	}

}
