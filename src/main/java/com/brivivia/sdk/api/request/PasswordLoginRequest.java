/*
 * Logs in with a username and password by sending three commands in one list: 102 with the encoded
 * password, 802 with the same username, and 208 with no fields. This class adds no reply handling
 * of its own.
 */
package com.brivivia.sdk.api.request;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.framework.util.EncodeUtils;

public class PasswordLoginRequest extends BaseApiRequest {

	public PasswordLoginRequest loginByPassword(String username, String password) {
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 102);
			map.put("username", username);
			// Only the password passes through EncodeUtils.encode; the username is sent as given.
			map.put("password", EncodeUtils.encode(password));
			list.add(map);
		}
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 802);
			map.put("username", username);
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
