/*
 * Sends two commands in one call, 805 then 701, and handles their replies separately. The 805
 * reply is parsed into an ApplyRecord and stored as the server config on the SdkContext singleton.
 * The 701 reply is parsed as a page of strings whose list becomes notices. Only the 701 reply sets
 * success.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.context.SdkContext;
import com.brivivia.sdk.common.model.ApplyRecord;
import com.brivivia.sdk.common.model.PageResult;

public class NoticeRequest extends BaseRequest {
	
	private List<String> notices;
	
	public NoticeRequest queryNotices() {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 805);
			list.add(map);
		}
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 701);
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	public void setNotices(List<String> s) {
		this.notices = s;
	}
	
	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// This branch updates shared state on SdkContext but leaves this request's success flag
		// untouched.
		if(requestId == 805 && !TextUtils.isEmpty(data)) {
			ApplyRecord fromJson = ApplyRecord.fromJson(data);
			SdkContext.getInstance().setServerConfig(fromJson);
		} else
		if(requestId == 701 && !TextUtils.isEmpty(data)) {
			//获取公告
			setNotices(PageResult.fromJson(data, String.class).getList());
			setSuccess(true);
		}
		
		return true;
	}
	
	public List<String> getNotices() {
		return notices;
	}
	
	
	
	class Endpoint extends CommonParams {
		@Override
		public String getBaseUrl() {
			return ApiConfig.getBaseUrl();
		}
		
		
	}
}
