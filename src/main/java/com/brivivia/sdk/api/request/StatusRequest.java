/*
 * Reads the user's VIP status by sending command 803. A non-empty reply is parsed into a
 * UserVipInfo kept in status, after which success is set and getStatus returns it.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.UserVipInfo;

public class StatusRequest extends BaseRequest {
	
	private UserVipInfo status;
	
	public StatusRequest requestStatus() {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 803);
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	/**
	 * 设置状态
	 */
	public void setStatus(UserVipInfo s) {
		this.status = s;
	}
	
	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// An empty reply or another id leaves status at its previous value, which is null for a
		// fresh request, and leaves success unset.
		if(requestId == 803 && !TextUtils.isEmpty(data)) {
			setStatus(UserVipInfo.fromJson(data));
			setSuccess(true);
		}
		
		return true;
	}
	
	public UserVipInfo getStatus() {
		return status;
	}

	class Endpoint extends CommonParams {
		@Override
		public String getBaseUrl() {
			return ApiConfig.getBaseUrl();
		}
		
		
	}
}
