/*
 * Submits user feedback as one command 807 entry carrying the contact and content strings; a reply
 * for 807 marks the request successful without reading its data.
 */
package com.brivivia.sdk.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

public class FeedbackRequest extends BaseRequest {
	/**
	 * 提交反馈信息
	 */
	public FeedbackRequest submitFeedback(String contact, String content) {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 807);
			map.put("contact", contact);
			map.put("content", content);
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// The reply body is not inspected, so any 807 reply, even with empty data, counts as
		// success; other ids are ignored and true is returned in all cases.
		if(requestId == 807) {
			//反馈返回
			setSuccess(true);
		}
		return true;
	}
	
	class Endpoint extends CommonParams {

		@Override
		public String getBaseUrl() {
			return ApiConfig.getBaseUrl();
		}
		
	}
}
