/*
 * Fetches the current user's coin balance. queryCoin sends a lone command 105. handleSuccess reads
 * the "coin" field from the reply and writes it into the user returned by
 * UserManager.getCurrentUser, so the value lives on that shared user rather than on this request.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.account.UserManager;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;

public class CoinRequest extends BaseRequest {
	
	/**
	 * 查询码币
	 */
	public CoinRequest queryCoin() {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 105);
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// Empty data skips parsing and leaves success unset, while still returning true.
		if (requestId == 105 && !TextUtils.isEmpty(data)) {
			try {
				JSONObject obj = new JSONObject(data);
				// optDouble yields NaN when "coin" is missing or not a number, and the float cast
				// below keeps it as NaN.
				double coin = obj.optDouble("coin");
				UserManager.getCurrentUser().setCoin((float)coin);
				setSuccess(true);
			} catch (JSONException e) {
				e.printStackTrace();
				setSuccess(false);
				return false;
			}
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
