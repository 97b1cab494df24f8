/*
 * Looks up a MessageItem by timestamp. queryByTime sends command 502 with the time under "stime".
 * A non-empty 502 reply is parsed into result and marks success.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.MessageItem;

public class TimeRequest extends BaseRequest {
	private MessageItem result; 
	
	/**
	 * 根据时间戳查找
	 */
	public TimeRequest queryByTime(long time) {
		
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> configMap = new Hashtable<String, Object>();
			
			configMap.put("cmd", 502);
			// time is autoboxed to a Long; unlike giftId in the gift request, it is not turned
			// into a string first.
			configMap.put("stime", time);
			
			list.add(configMap);
		}
	
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	public MessageItem getResult() {
		return result;
	}

	public void setResult(MessageItem result) {
		this.result = result;
	}

	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// Empty data or another id leaves result unchanged and still returns true.
		if(requestId == 502 && !TextUtils.isEmpty(data)) {
			setResult(MessageItem.fromJson(data));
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
