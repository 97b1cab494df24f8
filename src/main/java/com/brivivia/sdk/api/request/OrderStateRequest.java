/*
 * Polls a payment order. queryOrder sends command 705 with the order id and, when given, a step
 * id. handleSuccess reads the integer "state" and the nested "info" string from the reply, storing
 * them in state and info. state stays 0 until a reply is handled.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.sdk.common.base.BaseRequest;
import com.brivivia.sdk.common.base.CommonParams;
import com.brivivia.sdk.common.model.PayOrder;

public class OrderStateRequest extends BaseRequest {
	
	private int state;
	
	private PayOrder info;
	
	public int getState() {
		return state;
	}

	public OrderStateRequest queryOrder(String orderId, String stepId) {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 705);
			map.put("orderid", orderId);
			// When stepId is null or empty the map gets no stepid key at all, which also keeps a
			// null value out of the Hashtable.
			if(!TextUtils.isEmpty(stepId)) {
				map.put("stepid", stepId);
			}
			list.add(map);
		}
		sendRequest(new Endpoint(), list);
		return this;
	}
	
	public void setState(int state) {
		this.state = state;
	}

	@Override
	protected boolean handleSuccess(int requestId, String data, String msg) {
		if(requestId == 705 && !TextUtils.isEmpty(data)) {
			try {
				JSONObject json = new JSONObject(data);
				// optInt gives 0 when "state" is missing or not numeric, so a real 0 cannot be
				// told apart from an absent field here.
				int state = json.optInt("state");
				setState(state);
				// optString returns an empty string when "info" is absent, and that empty string
				// is what PayOrder.fromJson then receives.
				String infoJson = json.optString("info");
				setInfo(PayOrder.fromJson(infoJson));
				setSuccess(true);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return true;
	}

	public PayOrder getInfo() {
		return info;
	}

	public void setInfo(PayOrder info) {
		this.info = info;
	}

	class Endpoint extends CommonParams {

		@Override
		public String getBaseUrl() {
			return ApiConfig.getBaseUrl();
		}
		
		
	}


}
