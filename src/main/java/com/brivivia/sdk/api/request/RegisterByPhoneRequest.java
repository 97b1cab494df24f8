/*
 * Registers an account by phone with one command 108 entry holding the phone number, the encoded
 * password and the encoded SMS code; any 108 reply marks success without its data being read.
 */
package com.brivivia.sdk.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

public class RegisterByPhoneRequest extends BaseRequest {
	/**
	 * 手机注册
	 */
	public RegisterByPhoneRequest registerByPhone(String phone, String smsCode, String password) {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 108);
			map.put("phone", phone);
			// Both password and smscode go through EncodeUtils.encode, while the phone number is
			// sent unchanged.
			map.put("password", EncodeUtils.encode(password));
			map.put("smscode", EncodeUtils.encode(smsCode));
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// Other ids are ignored, and true is returned regardless.
		if(requestId == 108) {
			//注册返回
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
