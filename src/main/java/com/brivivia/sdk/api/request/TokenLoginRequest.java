/*
 * Logs in with a stored token using the three-command batch 103, 802 and 208, with the token
 * passed through EncodeUtils.encode. When an error reaches showErrorToast, this class also marks
 * itself finished. It then blanks the token saved in UserCache for the matching account. The
 * username and accountKey given to loginByToken decide which cached user is checked.
 */
package com.brivivia.sdk.api.request;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Hashtable;

import com.brivivia.framework.util.EncodeUtils;
import com.brivivia.sdk.common.account.UserCache;
import com.brivivia.sdk.common.account.UserInfo;

public class TokenLoginRequest extends BaseApiRequest {
	
	private String username;
	private String accountKey;
	/**
	 * finished stays false until showErrorToast runs; nothing in this class sets it on a
	 * successful login.
	 */
	private boolean finished;
	
	public TokenLoginRequest loginByToken(String username, String token, String accountKey) {
		
		// These values are kept for showErrorToast, which clears the cached token of this account.
		this.username = username;
		this.accountKey = accountKey;
		
		ArrayList<Hashtable<String, Object>> list = new ArrayList<Hashtable<String, Object>>();
		{
			Hashtable<String, Object> map = new Hashtable<String, Object>();
			map.put("cmd", 103);
			map.put("username", username);
			map.put("token", EncodeUtils.encode(token));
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
	
	@Override
	protected void showErrorToast(int cmd, String data) {
		
		// finished is set once the toast is shown, whatever the data.
		super.showErrorToast(cmd, data);
		
		finished = true;
		
		// 清空该账号缓存中的 token
		UserInfo cache = null;
		// Without an accountKey the best cached user is loaded instead. Either way, the token is
		// cleared only if that user's name equals the username used for this login, so another
		// account's cached token is never touched.
		if(!TextUtils.isEmpty(accountKey)) {
			cache = UserCache.loadUser(accountKey);
		} else {
			cache = UserCache.loadBestUser();
		}
		if(cache != null && username != null && username.equals(cache.getUserName())) {
			cache.setToken("");
			UserCache.saveUser(cache);
		}
		
	}
	
	public boolean isFinished() {
		return finished;
	}
}
