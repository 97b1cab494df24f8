/*
 * Looks up an account by an alternate id. queryByAltId sends one command 121 entry carrying the
 * id. handleSuccess turns the reply for that command into an AccountInfo stored in result. result
 * stays null until a 121 reply is handled or setResult is called.
 */
package com.brivivia.sdk.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.AccountInfo;

public class AltIdRequest extends BaseRequest {
	private AccountInfo result; 
	
	/**
	 * 根据altId查询用户
	 */
	public AltIdRequest queryByAltId(String type) {
		
		// The command list holds a single map, and that map is one command entry keyed by "cmd".
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> configMap = new Hashtable<String, Object>();
			
			configMap.put("cmd", 121);
			configMap.put("altid", type);
			
			list.add(configMap);
		}
	
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	public AccountInfo getResult() {
		return result;
	}

	public void setResult(AccountInfo result) {
		this.result = result;
	}

	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// Replies for any other id are ignored, and true is still returned.
		if(requestId == 121) {
			AccountInfo info = AccountInfo.fromJson(data);
			setResult(info);
			setSuccess(true);
			
		}
	
		return true;
	}
	
	/**
	 * Supplies the shared base URL from ApiConfig; every other setting is inherited unchanged from
	 * CommonParams.
	 */
	class Endpoint extends CommonParams {
		@Override
		public String getBaseUrl() {
			return ApiConfig.getBaseUrl();
		}
	}
}
