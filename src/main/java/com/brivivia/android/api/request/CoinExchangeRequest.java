/*
 * Sends command 12114 with a state, data id, alt id and coin value, and records the server message
 * on success.
 */
package com.brivivia.android.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.sdk.api.http.ApiConfig;
import com.brivivia.android.common.request.ErrorHandler;
import com.brivivia.sdk.common.base.CommonParams;

/**
 * 元宝兑换
 */

public class CoinExchangeRequest extends ErrorHandler
{
	public CoinExchangeRequest()
	{
	}

	/**
	 * dataId, altId and coin go into a Hashtable and must be non-null.
	 */
	public CoinExchangeRequest requestCoinExchange(int state,    String dataId,String altId,String coin )
	{
		ArrayList<Hashtable<String, Object>> mRequestDataList = new ArrayList<>();
		Hashtable<String, Object> ht;
		ht = new Hashtable<String, Object>();
		ht.put("cmd", 12114);
		ht.put("state", state);
		ht.put("dataid",dataId);
		ht.put("altid",altId);
		ht.put("coin",coin);
		mRequestDataList.add(ht);
		sendRequest(new ApiTask(), mRequestDataList);
		return this;
	}

	@Override
	protected boolean handleSuccess(int cmd, String result, String msg)
	{
		boolean isHandled = false;

		switch (cmd)
		{
			// Success and the message are set for any 12114 reply, even one with an empty result.
			// The method then returns false, and it returns true for other commands.
			case 12114:
				isHandled = true;
				setSuccess(true);
				setMessage(msg);
				break;
		}
		return !isHandled;
	}

	class ApiTask extends CommonParams
	{
		@Override
		public String getBaseUrl()
		{
			return ApiConfig.getBaseUrl();
		}
	}
}
