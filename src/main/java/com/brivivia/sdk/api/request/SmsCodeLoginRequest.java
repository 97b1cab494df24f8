/*
 * Logs in by phone and SMS code with a three-command batch: 101 with the encoded code, 802 with
 * the phone number as username, and 208 with no fields. No reply handling is added here.
 */
package com.brivivia.sdk.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.framework.util.EncodeUtils;

public class SmsCodeLoginRequest extends BaseApiRequest {
	public SmsCodeLoginRequest loginBySms(String phone, String smsCode) {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 101);
			map.put("phone", phone);
			map.put("smscode", EncodeUtils.encode(smsCode));
			list.add(map);
		}
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 802);
			// The phone number doubles as the username for the 802 entry.
			map.put("username", phone);
			list.add(map);
		}
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 208);
			list.add(map);
		}
		sendRequest(new UrlProvider(), list);
		return this;
	}
}
