/*
 * Requests one gift by id with command 602. On reply, it parses the data into a GameTagInfo held
 * in gift, which getGift returns once success is set.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.GameTagInfo;

public class GiftRequest extends BaseRequest {
	private GameTagInfo gift;
	
	public GiftRequest requestGift(String giftId) {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 602);
			// Concatenating with "" turns a null giftId into the string "null" instead of a null
			// value, which Hashtable.put would reject with a NullPointerException.
			map.put("giftid", ""+ giftId);
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}

	public GameTagInfo getGift() {
		return gift;
	}

	public void setGift(GameTagInfo gift) {
		this.gift = gift;
	}

	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		// Empty data leaves gift unchanged and success unset.
		if(requestId == 602 && !TextUtils.isEmpty (data)) {
			setGift(GameTagInfo.fromJson(data));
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
