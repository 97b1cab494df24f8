/*
 * Submits a comment, command 10904, with a type, target id, replied-to comment id, text, photos
 * and a score in one request. Replies are left to the inherited ErrorHandler code.
 */
package com.brivivia.android.api.request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

public class CommentSubmitRequest extends ErrorHandler
{
	/**
	 * Type codes 1 and 2.
	 */
	public static int TYPE_FIRST = 1;
	public static int TYPE_SECOND = 2;

	public CommentSubmitRequest()
	{
	}

	public CommentSubmitRequest submitComment(int type, String id, String toCommentId, String content, List<String> photoList, float score)
	{
		ArrayList<Hashtable<String, Object>> mRequestDataList =
				new ArrayList<>();
		Hashtable<String, Object> ht;
		ht = new Hashtable<String, Object>();
		ht.put("cmd", 10904);
		ht.put("type", type);
		// Null ids become empty strings because Hashtable rejects null values; content is not
		// defaulted and must be non-null.
		ht.put("id", id == null ? "" : id);
		ht.put("tocommentid", toCommentId == null ? "" : toCommentId);
		ht.put("content", content);
		ht.put("score",score);

		// Photos are sent as one JSON array string, for example ["a.jpg"]. An empty list gives
		// "[]", and photoList itself must be non-null.
		JSONArray jsonArray = new JSONArray();
		for (String photo : photoList)
		{
			jsonArray.put(photo);
		}
		ht.put("photolist",jsonArray.toString());

		mRequestDataList.add(ht);
		sendRequest(new ApiTask(), mRequestDataList);

		return this;
	}

	class ApiTask extends CommonParams
	{
		@Override
		public String getBaseUrl()
		{
			return ApiConfig.getBaseUrl();
		}
	}
}
