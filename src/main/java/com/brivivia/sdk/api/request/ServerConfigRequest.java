/*
 * Fetches server-side configuration with command 802, adding the username only when a user is
 * logged in. The reply is applied through AppUtils.applyServerConfig only if the login state still
 * matches the one captured in loggedIn at send time. A reply that crosses a login or logout is
 * therefore dropped. Its Endpoint sets both the connect timeout and the retry count to 10.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.util.AppUtils;

public class ServerConfigRequest extends BaseRequest {
	boolean loggedIn = false;
	
	public ServerConfigRequest requestUserInfo() {
		
		// The login state is captured at send time so that handleSuccess can compare it with the
		// state at reply time.
		loggedIn = UserManager.isLoggedIn();
		
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		Hashtable<String, Object> configMap = new Hashtable<String, Object>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 802);
			// A logged-in user with an empty username still sends 802, just without the username
			// key.
			if(loggedIn && !TextUtils.isEmpty(UserManager.getUserName())) {
				map.put("username", UserManager.getUserName());
			} 
			list.add(map);
		}
		
		sendRequest(new Endpoint(), list);
		
		return this;
	}
	
	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		if(requestId == 802 && !TextUtils.isEmpty(data)) {
			// 登录状态在请求期间未变化时才处理结果
			if(UserManager.isLoggedIn() == loggedIn) {
				AppUtils.applyServerConfig(this, data);
				setSuccess(true);
			}
		}
		return true;
	}
	
	class Endpoint extends CommonParams {
		@Override
		public String getBaseUrl() {
			return ApiConfig.getBaseUrl();
		}
		@Override
		public int getConnectTimeout() {
			return 10;
		}
		public int getRetryCount() {
			return 10;
		}
	}
}
